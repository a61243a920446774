/*
 * Wraps the caller's adapter in WrapAdapter, which adds fixed-type slots (the refresh header, the
 * optional header view and the footer) around the caller's items, and passes every data change
 * through observer as a full refresh. Touch handling grows the refresh header's height while the
 * list is pulled down at its top, and decides on release whether to start a refresh. Scroll
 * callbacks check whether the footer is the last visible row before starting a load. The
 * refreshing and loading flags block a repeat until stopRefresh or stopLoadMore clears them, and
 * startLoadMore also refuses while a refresh is running.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import me.leefeng.lfrecyclerview.OnItemClickListener;

/**
 * RecyclerView with pull-to-refresh, load-more and an optional header view. The caller's adapter
 * is wrapped: position 0 is the refresh header, position 1 the header view (setHeaderView), then
 * the caller's items, and last the footer (recyclerViewFooter).
 * <ul>
 * <li>With setRefresh(true), pulling down at the top and releasing past the header height calls
 * LFRecyclerViewListener.onRefresh(); stopRefresh(..) folds the header away.</li>
 * <li>With setLoadMore(true), reaching the footer calls onLoadMore() once until stopLoadMore():
 * while scrolling when setAutoLoadMore(true), otherwise when scrolling stops there.</li>
 * <li>setNoDateShow() makes the footer read "没有更多数据了" until the next load starts.</li>
 * <li>Item taps and long presses go to the OnItemClickListener with the caller's position.</li>
 * </ul>
 * Every change the caller's adapter reports redraws the whole wrapped list.
 */
public class MyLFRecyclerView extends RecyclerView {

    /**
     * The slot types sit at the very bottom of the int range, away from the caller's own view
     * types, which pass through unchanged.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    /** The load-more footer row. */
    public RecyclerViewFooter recyclerViewFooter;

    private LinearLayout refreshHeader;
    private TextView refreshText;
    private ProgressBar refreshProgress;
    private View headerView;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;

    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    /**
     * Pull height in pixels (60dp) the header must reach before a release starts a refresh. It is
     * also the height the header is held at while refreshing.
     */
    private final int refreshHeight;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked, as after an up or
     * cancel.
     */
    private float lastY = -1;

    private OnItemClickListener itemClickListener;
    private LFRecyclerViewListener listener;
    private LFRecyclerViewScrollChange scrollChange;
    private TranslucentScrollChangeListener translucentScrollChangeListener;

    public MyLFRecyclerView(Context context) {
        this(context, null);
    }

    public MyLFRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = dp(context, 60);
        setLayoutManager(new LinearLayoutManager(context));

        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        // Starts at height 0, so the header is present as the first row but takes no space until
        // it is pulled.
        refreshHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        refreshProgress.setVisibility(GONE);
        refreshHeader.addView(refreshProgress);
        refreshText = new TextView(context);
        refreshText.setTextColor(Color.GRAY);
        refreshText.setPadding(dp(context, 8), 0, 0, 0);
        refreshText.setText("下拉刷新");
        refreshHeader.addView(refreshText);

        recyclerViewFooter = new RecyclerViewFooter(context);
        // Tapping the footer also requests a load, through the same guards that apply to
        // scrolling.
        recyclerViewFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setRefresh(boolean refresh) {
        refreshEnabled = refresh;
    }

    public void setLoadMore(boolean loadMore) {
        loadMoreEnabled = loadMore;
        // Turning load-more on or off resets any loading or "no more data" text in the footer.
        recyclerViewFooter.setState(RecyclerViewFooter.STATE_NORMAL);
        recyclerViewFooter.setVisibility(loadMore ? VISIBLE : GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setNoDateShow() {
        recyclerViewFooter.setState(RecyclerViewFooter.STATE_NO_DATA);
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

    public void setTranslucentScrollChangeListener(TranslucentScrollChangeListener listener) {
        this.translucentScrollChangeListener = listener;
    }

    public void setHeaderView(View view) {
        headerView = view;
        // Gives the view match-parent width when it has no layout params, so it spans the list
        // once it is placed in its slot.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Setting or clearing the header view changes headerCount(), which shifts every position,
        // so the whole wrapped list is redrawn.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void stopRefresh(boolean success) {
        refreshing = false;
        refreshProgress.setVisibility(GONE);
        refreshText.setText(success ? "刷新成功" : "刷新失败");
        // Collapses the header at once, with no animation. The result text stays until the next
        // pull, when onTouchEvent overwrites it.
        setRefreshHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Leaves a "no more data" footer as it is, so a setNoDateShow() call made before
        // stopLoadMore() survives it.
        if (recyclerViewFooter.state == RecyclerViewFooter.STATE_LOADING) {
            recyclerViewFooter.setState(RecyclerViewFooter.STATE_NORMAL);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so changes from a replaced
        // adapter no longer reach the wrapper.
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
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture start is recorded here because a child may consume ACTION_DOWN, and then
        // onTouchEvent never sees it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With no recorded start, the current point becomes the baseline, so the first move
        // computes dy from this point and not from -1.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int shown = refreshHeaderHeight();
                if (refreshEnabled && !refreshing && wrapAdapter != null && !canScrollVertically(-1)
                        && (dy > 0 || shown > 0)) {
                    // The header grows by half the finger movement: a 200px drag adds 100px, so
                    // reaching 60dp takes 120dp of finger travel.
                    setRefreshHeaderHeight(shown + (int) (dy / 2));
                    refreshText.setText(refreshHeaderHeight() >= refreshHeight ? "松开刷新" : "下拉刷新");
                    if (refreshHeaderHeight() > 0) {
                        // While the header is showing, the move is consumed so the list does not
                        // scroll at the same time. Once the header has shrunk to 0, the event goes
                        // on to normal scrolling.
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (refreshEnabled && !refreshing && refreshHeaderHeight() > 0) {
                    // A release at or beyond refreshHeight starts a refresh; a shorter pull snaps
                    // the header closed.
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
        // Auto-loading reacts only to scrolling with dy > 0, that is, while the content moves
        // toward its end.
        if (autoLoadMore && dy > 0 && footerVisible()) {
            startLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (translucentScrollChangeListener != null) {
            translucentScrollChangeListener.onTranslucentScrolChanged(state);
        }
        // This check does not depend on autoLoadMore, so when scrolling stops with the footer
        // visible a load is requested in both modes. startLoadMore's guards stop it from
        // repeating.
        if (state == SCROLL_STATE_IDLE && footerVisible()) {
            startLoadMore();
        }
    }

    private boolean footerVisible() {
        // Without a LinearLayoutManager the last visible position cannot be read, so the footer
        // counts as not visible and scrolling never triggers a load.
        if (wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The footer is always the last wrapped position. With a header view and 5 items,
        // getItemCount() is 8 and the footer is position 7.
        return last == wrapAdapter.getItemCount() - 1;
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

    private void startLoadMore() {
        // Refuses while load-more is disabled, a load is already running, a refresh is running, or
        // the caller has no items, so an empty list never asks for more.
        if (!loadMoreEnabled || loading || refreshing || innerAdapter == null
                || innerAdapter.getItemCount() == 0) {
            return;
        }
        loading = true;
        recyclerViewFooter.setState(RecyclerViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int refreshHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private int headerCount() {
        // Counts the refresh header, which is always present, plus the optional header view.
        return headerView == null ? 1 : 2;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Each fine-grained change becomes notifyDataSetChanged because the caller's positions are
     * offset by headerCount() and are not translated here.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Footer row: "上拉加载更多", a spinner with "正在加载..." while loading, or "没有更多数据了".
     * setShow() shows the row; setShowOrDidden() hides it.
     */
    public static class RecyclerViewFooter extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_LOADING = 1;
        static final int STATE_NO_DATA = 2;

        private final ProgressBar progressBar;
        private final TextView hintView;
        /**
         * Package-visible so that stopLoadMore can check whether the footer is in the loading
         * state.
         */
        int state = STATE_NORMAL;

        public RecyclerViewFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            int pad = dp(context, 12);
            setPadding(pad, pad, pad, pad);
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progressBar);
            hintView = new TextView(context);
            hintView.setTextColor(Color.GRAY);
            hintView.setPadding(dp(context, 8), 0, 0, 0);
            addView(hintView);
            setState(STATE_NORMAL);
        }

        /**
         * Only the loading state shows the spinner; the normal and no-data states differ only in
         * their text.
         */
        void setState(int state) {
            this.state = state;
            progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            hintView.setText(state == STATE_LOADING ? "正在加载..."
                    : state == STATE_NO_DATA ? "没有更多数据了" : "上拉加载更多");
        }

        public void setShow() {
            setVisibility(VISIBLE);
        }

        public void setShowOrDidden() {
            setVisibility(GONE);
        }
    }

    /** Holds one of the shared header/footer views; the view moves into whichever slot is bound. */
    private static class SlotHolder extends ViewHolder {
        SlotHolder(Context context) {
            super(new FrameLayout(context));
            // The FrameLayout is the item view; hold() swaps the shared view in as its child.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void hold(View content) {
            FrameLayout slot = (FrameLayout) itemView;
            // A view can have only one parent, so the shared view is detached from any earlier
            // slot before being added here. If it is already in this slot, nothing changes.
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
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer, which is counted even when load-more is off and the footer is
            // GONE. With no header view and 0 items, the count is 1 + 0 + 1 = 2.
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
            // The caller's types pass through unchanged, after the leading slots are subtracted
            // from the position.
            return inner.getItemViewType(position - headerCount());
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
                // The slot type is recomputed from the position, since the holder does not record
                // which shared view it carries.
                int type = getItemViewType(position);
                View content = type == TYPE_REFRESH_HEADER ? refreshHeader
                        : type == TYPE_HEADER ? headerView : recyclerViewFooter;
                ((SlotHolder) holder).hold(content);
                return;
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so it stays
                        // correct after items shift. Taps that map outside the caller's range are
                        // ignored.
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
                        // Returning false lets the long press fall through when the position is no
                        // longer one of the caller's items.
                        return false;
                    }
                });
            }
            int innerPosition = position - headerCount();
            // payloads is null only on the two-argument path, which then uses the inner adapter's
            // plain bind.
            if (payloads == null) {
                inner.onBindViewHolder(holder, innerPosition);
            } else {
                inner.onBindViewHolder(holder, innerPosition, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Slot holders belong to this wrapper, so the caller's adapter only sees its own
            // holders being recycled.
            if (!(holder instanceof SlotHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Forwarded so the caller's adapter learns which RecyclerView it is attached to.
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface LFRecyclerViewScrollChange {
        void onRecyclerViewScrollChange(View view, int dx, int dy);
    }

    public interface TranslucentScrollChangeListener {
        void onTranslucentScrolChanged(int state);
    }
}
