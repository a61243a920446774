// Stand-in for LFRecyclerView (me.leefeng:lfrecyclerview, not available here): a RecyclerView
// with pull-to-refresh and load-more. It wraps the caller's adapter with a refresh header row
// (position 0), an optional header view (position 1, setHeaderView) and a footer row that shows
// the load-more state or "暂无数据" when the list is empty. Pulling down at the top and releasing
// past the threshold calls LFRecyclerViewListener.onRefresh(); reaching the footer (automatically
// with setAutoLoadMore(true), else by tapping it) calls onLoadMore(). Item taps and long presses
// go to OnItemClickListener with the position in the caller's adapter.
package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LFRecyclerView extends RecyclerView {

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface LFRecyclerViewScrollChange {
        void onRecyclerViewScrollChange(View view, int i, int i1);
    }

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private LinearLayout refreshHeader;
    private TextView refreshText;
    private LoadView refreshProgress;
    private LinearLayout footer;
    private TextView footerText;
    private LoadView footerProgress;
    private View headerView;

    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;

    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean autoLoadMore;
    private boolean noDateShow;
    private boolean refreshing;
    private boolean loading;
    private int refreshHeight;
    private float lastY = -1;

    private OnItemClickListener itemClickListener;
    private LFRecyclerViewListener listener;
    private LFRecyclerViewScrollChange scrollChange;

    public LFRecyclerView(Context context) {
        this(context, null);
    }

    public LFRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density);
        setLayoutManager(new LinearLayoutManager(context));

        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        refreshHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshProgress = new LoadView(context);
        refreshProgress.setVisibility(GONE);
        refreshHeader.addView(refreshProgress);
        refreshText = new TextView(context);
        refreshText.setTextColor(Color.GRAY);
        refreshText.setPadding((int) (8 * density), 0, 0, 0);
        refreshText.setText("下拉刷新");
        refreshHeader.addView(refreshText);

        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = new LoadView(context);
        footerProgress.setVisibility(GONE);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        footerText.setPadding((int) (8 * density), 0, 0, 0);
        footer.addView(footerText);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        updateFooter();
    }

    public void setRefresh(boolean refresh) {
        refreshEnabled = refresh;
    }

    public void setLoadMore(boolean loadMore) {
        loadMoreEnabled = loadMore;
        updateFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        updateFooter();
    }

    /** Shows "暂无数据" in the footer while the adapter has no items. */
    public void setNoDateShow() {
        noDateShow = true;
        updateFooter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setScrollChangeListener(LFRecyclerViewScrollChange scrollChange) {
        this.scrollChange = scrollChange;
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Ends a refresh: the header shows the outcome and folds away. */
    public void stopRefresh(boolean success) {
        refreshing = false;
        refreshProgress.setVisibility(GONE);
        refreshText.setText(success ? "刷新成功" : "刷新失败");
        setRefreshHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
        } else {
            wrapAdapter = new WrapAdapter(adapter);
            adapter.registerAdapterDataObserver(observer);
            super.setAdapter(wrapAdapter);
        }
        updateFooter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int shown = refreshHeaderHeight();
                if (refreshEnabled && !refreshing && wrapAdapter != null && !canScrollVertically(-1)
                        && (dy > 0 || shown > 0)) {
                    setRefreshHeaderHeight(shown + (int) (dy / 2));
                    refreshText.setText(refreshHeaderHeight() >= refreshHeight ? "松开刷新" : "下拉刷新");
                    if (refreshHeaderHeight() > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (refreshEnabled && !refreshing && refreshHeaderHeight() > 0) {
                    if (refreshHeaderHeight() >= refreshHeight) {
                        startRefresh();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollChange != null) {
            scrollChange.onRecyclerViewScrollChange(this, dx, dy);
        }
        if (dy > 0) {
            autoLoadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            autoLoadMoreIfAtEnd();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setRefreshHeaderHeight(refreshHeight);
        refreshProgress.setVisibility(VISIBLE);
        refreshText.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void autoLoadMoreIfAtEnd() {
        if (!autoLoadMore || wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last == wrapAdapter.getItemCount() - 1) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || loading || refreshing || innerCount() == 0) {
            return;
        }
        loading = true;
        updateFooter();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int innerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    private void updateFooter() {
        if (innerCount() == 0) {
            if (noDateShow) {
                footer.setVisibility(VISIBLE);
                footerProgress.setVisibility(GONE);
                footerText.setText("暂无数据");
            } else {
                footer.setVisibility(GONE);
            }
        } else if (!loadMoreEnabled) {
            footer.setVisibility(GONE);
        } else if (loading) {
            footer.setVisibility(VISIBLE);
            footerProgress.setVisibility(VISIBLE);
            footerText.setText("正在加载...");
        } else {
            footer.setVisibility(VISIBLE);
            footerProgress.setVisibility(GONE);
            footerText.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
        }
    }

    private int refreshHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private int headerCount() {
        return headerView == null ? 1 : 2;
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateFooter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            updateFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            updateFooter();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) {
                wrapAdapter.notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
            } else {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    };

    /** Holds one of the shared header/footer views; the view moves into whichever slot is bound. */
    private static class SlotHolder extends ViewHolder {
        SlotHolder(Context context) {
            super(new FrameLayout(context));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void hold(View content) {
            FrameLayout slot = (FrameLayout) itemView;
            if (content.getParent() == slot) {
                return;
            }
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            slot.removeAllViews();
            slot.addView(content);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (headerView != null && position == 1) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            int type = getItemViewType(position);
            if (isSlot(type)) {
                return Long.MIN_VALUE + (type - Integer.MIN_VALUE);
            }
            return inner.getItemId(position - headerCount());
        }

        private boolean isSlot(int type) {
            return type == TYPE_REFRESH_HEADER || type == TYPE_HEADER || type == TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isSlot(viewType)) {
                return new SlotHolder(parent.getContext());
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bind(holder, position, null);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            bind(holder, position, payloads);
        }

        private void bind(final ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof SlotHolder) {
                int type = getItemViewType(position);
                View content = type == TYPE_REFRESH_HEADER ? refreshHeader
                        : type == TYPE_HEADER ? headerView : footer;
                ((SlotHolder) holder).hold(content);
                return;
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = holder.getAdapterPosition() - headerCount();
                        if (itemClickListener != null && p >= 0 && p < inner.getItemCount()) {
                            itemClickListener.onClick(p);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int p = holder.getAdapterPosition() - headerCount();
                        if (itemClickListener != null && p >= 0 && p < inner.getItemCount()) {
                            itemClickListener.onLongClick(p);
                            return true;
                        }
                        return false;
                    }
                });
            }
            int innerPosition = position - headerCount();
            if (payloads == null) {
                inner.onBindViewHolder(holder, innerPosition);
            } else {
                inner.onBindViewHolder(holder, innerPosition, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SlotHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return holder instanceof SlotHolder ? super.onFailedToRecycleView(holder)
                    : inner.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof SlotHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SlotHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
