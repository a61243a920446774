/*
 * Hides the header with a negative top margin equal to its height and reveals it by raising that
 * margin, so the content below moves down with it; headerOffset and setHeaderOffset convert
 * between the margin and the visible amount. onInterceptTouchEvent decides whether a drag belongs
 * to this layout, and only then does onTouchEvent track it through the pulling flag. The
 * refreshing and loadingMore flags keep the two actions apart: a pull does not start a refresh
 * during load-more, and load-more does not start during a refresh.
 */
package com.server.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical layout around one scrolling content view (its first child) with pull-to-refresh and
 * load-more; the header and footer views come from a DefineBAGRefreshView.
 * <ul>
 * <li>Pulling down while the content is at its top reveals the header; releasing once it is fully
 * shown starts refreshing and calls the delegate's onBGARefreshLayoutBeginRefreshing.
 * beginRefreshing() only shows the refreshing header (the caller requests the data itself);
 * endRefreshing() hides it.</li>
 * <li>When the content cannot scroll further down (scrolling stops at the end, or the user drags
 * up there) and load-more is enabled, the footer is shown and onBGARefreshLayoutBeginLoadingMore
 * is called once until endLoadingMore(); if the delegate returns false the footer is hidden
 * again at once.</li>
 * </ul>
 */
public class BGARefreshLayout extends LinearLayout {

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private DefineBAGRefreshView refreshViewHolder;
    private View contentView;
    private View headerView;
    private View footerView;
    private int headerHeight;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    /**
     * Y of the last reference point: first the down position, then reset to where the pull
     * started, so the header grows from zero instead of jumping by the touch slop.
     */
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
    }

    private void setContentView(View view) {
        contentView = view;
        // Height 0 with weight 1 lets the content fill whatever the header and footer leave, so
        // showing the footer shrinks the list instead of pushing it out.
        contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Fires when a fling or drag ends with nothing left to scroll downward;
                    // beginLoadingMore filters out repeats.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Must be called before pulls or beginRefreshing take effect, because both are ignored while
     * headerView is null. Calling it again swaps the old header and footer for the new ones.
     */
    public void setRefreshViewHolder(DefineBAGRefreshView refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
        if (headerView != null) {
            removeView(headerView);
        }
        if (footerView != null) {
            removeView(footerView);
        }
        headerHeight = refreshViewHolder.getRefreshHeaderHeight();
        headerView = refreshViewHolder.getRefreshHeaderView();
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to the height hides the header above the layout's top edge;
        // index 0 places it before the content.
        headerParams.topMargin = -headerHeight;
        addView(headerView, 0, headerParams);
        footerView = refreshViewHolder.getLoadMoreFooterView();
        if (footerView != null) {
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the header in its refreshing state; the delegate is not called. */
    public void beginRefreshing() {
        if (headerView == null || refreshing) {
            return;
        }
        refreshing = true;
        setHeaderOffset(headerHeight);
        refreshViewHolder.changeToRefreshing();
    }

    public void endRefreshing() {
        refreshing = false;
        if (headerView != null) {
            setHeaderOffset(0);
            refreshViewHolder.changeToIdle();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        // This guard means the delegate hears each load-more only once until endLoadingMore, and
        // never during a refresh or when there is no footer.
        if (loadingMore || refreshing || delegate == null || footerView == null) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                // The footer takes space from the content, so the list is moved to its last item
                // to keep the end in view beside the footer.
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        }
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    private boolean contentAtTop() {
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        return contentView != null && !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dy > touchSlop && headerView != null && !refreshing && !loadingMore && contentAtTop()) {
                    pulling = true;
                    downY = ev.getY();
                    // Returning true takes the gesture from the child, which gets ACTION_CANCEL,
                    // and sends the rest of it to onTouchEvent.
                    return true;
                }
                // An upward drag at the bottom starts load-more but is not intercepted, so the
                // child keeps scrolling.
                if (dy < -touchSlop && contentAtBottom()) {
                    beginLoadingMore();
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Half of the finger's travel becomes the offset, and the header is capped at
                // twice its height. With headerHeight 150, a 320 px drag gives 160, past 150, so
                // the header shows release-to-refresh; a 200 px drag gives 100 and the header
                // stays idle.
                int offset = (int) Math.max(0, (event.getY() - downY) / 2);
                setHeaderOffset(Math.min(offset, headerHeight * 2));
                if (offset >= headerHeight) {
                    refreshViewHolder.changeToReleaseRefresh();
                } else {
                    refreshViewHolder.changeToIdle();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                pulling = false;
                int offset = headerOffset();
                // Releasing at 160 with headerHeight 150 snaps the header back to 150 and starts
                // the refresh; any smaller offset hides the header again.
                if (offset >= headerHeight) {
                    refreshing = true;
                    setHeaderOffset(headerHeight);
                    refreshViewHolder.changeToRefreshing();
                    if (delegate != null) {
                        delegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else {
                    setHeaderOffset(0);
                    refreshViewHolder.changeToIdle();
                }
                return true;
            }
            default:
                return true;
        }
    }

    /** How far the header is pulled into view (0 = hidden, headerHeight = fully shown). */
    private int headerOffset() {
        // With headerHeight 150 and topMargin -50, the header is 100 px into view.
        return ((LayoutParams) headerView.getLayoutParams()).topMargin + headerHeight;
    }

    private void setHeaderOffset(int offset) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = offset - headerHeight;
        headerView.setLayoutParams(params);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
