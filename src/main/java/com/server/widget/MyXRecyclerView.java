/*
 * Adds pull-to-refresh and load-more to a RecyclerView without extra adapter rows. An item
 * decoration pads item 0 at the top by pullHeight and the last item at the bottom by footerHeight,
 * then draws the header text and arrow, or the footer text, into that padding. onTouchEvent grows
 * pullHeight while the list is at its top; on release it either starts a refresh or collapses the
 * header. onScrollStateChanged starts a load when scrolling stops at the end. The flags
 * refreshing, isLoadingData, isNoMore and loadingMoreEnabled are shared by touch handling, the
 * decoration and the public methods. Each change is followed by invalidateItemDecorations so
 * offsets and drawing update.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * <ul>
 * <li>Pulling down while the list is at its top opens a header (arrow and "下拉刷新"/"释放立即刷新");
 * releasing past the header height starts refreshing and calls LoadingListener.onRefresh().
 * refresh() starts the same from code. refreshComplete(..) closes the header.</li>
 * <li>When scrolling stops with the last item visible (and the items overflow the screen), a
 * "正在加载..." footer appears and LoadingListener.onLoadMore() is called once, until
 * loadMoreComplete(). setNoMore(true) shows "没有更多了" instead and stops load-more;
 * setLoadingMoreEnabled(false) turns load-more off.</li>
 * </ul>
 * Header and footer are drawn in space an item decoration reserves above the first item and
 * below the last one, so the adapter's positions are the app's own.
 */
public class MyXRecyclerView extends RecyclerView {

    /**
     * Finger travel is divided by this, so a 100 px drag opens the header by 50 px.
     */
    private static final float DRAG_RATE = 2f;

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    /**
     * True from the moment onLoadMore is called until loadMoreComplete, setNoMore or disabling
     * load-more clears it; while true the footer shows and no further onLoadMore is sent.
     */
    private boolean isLoadingData = false;
    /**
     * While true the footer shows the no-more text and load-more is not triggered; a new refresh,
     * from a pull or from refresh(), resets it to false.
     */
    private boolean isNoMore = false;
    /**
     * True from the start of a refresh until refreshComplete; while set, the header cannot be
     * dragged and load-more is not triggered.
     */
    private boolean refreshing = false;
    private Drawable arrowDrawable;

    /**
     * Raw y of the previous touch event; -1 means no gesture is in progress, and ACTION_UP and
     * ACTION_CANCEL reset it to that.
     */
    private float lastY = -1;
    /**
     * Current header height in px and the top offset of item 0: 0 when closed, headerHeight while
     * refreshing, and any value from 0 upward during a pull.
     */
    private int pullHeight;
    private final int headerHeight;
    private final int footerHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyXRecyclerView(Context context) {
        this(context, null);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Sizes are converted from dp once, at construction, so they follow screen density: at
        // density 2 the header is 112 px and the footer 88 px.
        headerHeight = dp(56);
        footerHeight = dp(44);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        // The decoration reads this view's fields directly; its offsets are recomputed only when
        // invalidateItemDecorations is called.
        addItemDecoration(new HeaderFooterDecoration());
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /** Style number of the refresh spinner; unused, the header here is drawn as text and arrow. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Style number of the load-more spinner; unused, the footer here is drawn as text. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * The drawable is drawn left of the header text and turned 180 degrees once the pull reaches
     * headerHeight; it is not drawn while refreshing.
     */
    public void setArrowImageView(int resId) {
        arrowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning load-more off also clears a pending load, so the footer disappears; turning it
        // on only allows a trigger at the next idle scroll.
        if (!enabled) {
            isLoadingData = false;
            invalidateItemDecorations();
        }
    }

    public void setNoMore(boolean noMore) {
        // Ends any load in progress in both cases, so the footer switches between the no-more text
        // and nothing.
        isLoadingData = false;
        isNoMore = noMore;
        invalidateItemDecorations();
    }

    /** Opens the header and calls onRefresh(), as a finished pull would. */
    public void refresh() {
        // Ignored with no listener or while a refresh runs, so onRefresh is not called twice for
        // one refresh.
        if (loadingListener != null && !refreshing) {
            refreshing = true;
            pullHeight = headerHeight;
            isNoMore = false;
            // Scrolls to the first item so the header opened above it is visible.
            scrollToPosition(0);
            invalidateItemDecorations();
            loadingListener.onRefresh();
        }
    }

    /** Closes the header after a refresh; the argument tells whether it succeeded. */
    public void refreshComplete(boolean success) {
        // Resetting pullHeight to 0 removes the top padding of item 0 at the next decoration pass;
        // isNoMore is left as it is.
        refreshing = false;
        pullHeight = 0;
        invalidateItemDecorations();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        invalidateItemDecorations();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fills lastY when no earlier event of this gesture set it, so the first move yields a
        // delta near 0 instead of a jump from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A pull is tracked only at the top of the list, with a listener and no refresh
                // running. The finger must move down, or the header must already be open so that
                // moving up can close it.
                if (!refreshing && loadingListener != null && isOnTop()
                        && (deltaY > 0 || pullHeight > 0)) {
                    // Adds half the finger travel and clamps at 0: pullHeight 40 with deltaY -100
                    // gives max(0, 40 - 50) = 0.
                    pullHeight = Math.max(0, pullHeight + (int) (deltaY / DRAG_RATE));
                    invalidateItemDecorations();
                    if (pullHeight > 0) {
                        // Returning false while the header is open keeps RecyclerView from also
                        // scrolling the list by this move; once pullHeight is back at 0 the event
                        // goes to normal scrolling.
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && pullHeight > 0) {
                    // Releasing at or beyond the full header height commits a refresh and snaps
                    // the header to exactly headerHeight; a shorter pull collapses it. At density
                    // 2 (112 px header), a 200 px drag gives pullHeight 100 and collapses.
                    if (pullHeight >= headerHeight && loadingListener != null) {
                        refreshing = true;
                        pullHeight = headerHeight;
                        isNoMore = false;
                        invalidateItemDecorations();
                        loadingListener.onRefresh();
                    } else {
                        pullHeight = 0;
                        invalidateItemDecorations();
                    }
                }
                break;
        }
        // UP, CANCEL and MOVE events that do not keep the header open still reach RecyclerView, so
        // flings and scrolling behave normally.
        return super.onTouchEvent(ev);
    }

    /**
     * True when the list cannot scroll further up, that is when its start is fully shown.
     */
    private boolean isOnTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only once scrolling comes to rest. It is skipped while a load or
        // refresh runs, after setNoMore(true), or with load-more disabled.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData
                || !loadingMoreEnabled || isNoMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so this one cast covers
            // both.
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position and the largest is taken, so [7, 9]
            // gives 9.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else {
            // Other layout managers never trigger load-more.
            return;
        }
        // Triggers when the last adapter item is visible and there are more items than attached
        // children, so a list that fits on one screen does not load more; with 20 items and 8
        // children, last visible position 19 triggers.
        if (layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // Set before calling onLoadMore so the footer shows at once and a later idle event
            // cannot trigger again.
            isLoadingData = true;
            invalidateItemDecorations();
            loadingListener.onLoadMore();
        }
    }

    /**
     * Converts dp to px by the display metrics, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Reserves and draws the refresh header above item 0 and the load-more footer below the last item. */
    private class HeaderFooterDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // NO_POSITION (-1) for views without an adapter position; those get no footer padding.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = pullHeight;
            }
            // Footer space is reserved under the adapter's last item only while loading or after
            // setNoMore(true).
            if (position != NO_POSITION && position == state.getItemCount() - 1
                    && (isLoadingData || isNoMore)) {
                outRect.bottom = footerHeight;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == 0 && pullHeight > 0) {
                    // The header fills the padding just above item 0, from its top minus
                    // pullHeight down to its top.
                    drawHeader(c, child.getTop() - pullHeight, child.getTop(), parent.getWidth());
                }
                if (position != NO_POSITION && position == state.getItemCount() - 1
                        && (isLoadingData || isNoMore)) {
                    String text = isNoMore ? "没有更多了" : "正在加载...";
                    float centerY = child.getBottom() + footerHeight / 2f;
                    // Subtracting half of descent plus ascent centres the text vertically on
                    // centerY, since ascent is negative; the header uses the same formula.
                    c.drawText(text, parent.getWidth() / 2f, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }

        private void drawHeader(Canvas c, int top, int bottom, int width) {
            String text;
            // The text shows the state: refreshing, pulled past headerHeight so that a release
            // starts a refresh, or not yet far enough.
            if (refreshing) {
                text = "正在刷新...";
            } else if (pullHeight >= headerHeight) {
                text = "释放立即刷新";
            } else {
                text = "下拉刷新";
            }
            float centerY = (top + bottom) / 2f;
            c.drawText(text, width / 2f, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            if (arrowDrawable != null && !refreshing) {
                // The arrow is at most 24 dp square and shrinks to the header's current height
                // when the pull is smaller.
                int size = Math.min(dp(24), bottom - top);
                // Placed 8 dp left of the left edge of the centred text.
                int left = (int) (width / 2f - textPaint.measureText(text) / 2 - dp(8) - size);
                int arrowTop = (int) (centerY - size / 2f);
                // save and restore keep the rotation from affecting later drawing on the same
                // canvas.
                c.save();
                if (pullHeight >= headerHeight) {
                    c.rotate(180, left + size / 2f, centerY);
                }
                arrowDrawable.setBounds(left, arrowTop, left + size, arrowTop + size);
                arrowDrawable.draw(c);
                c.restore();
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
