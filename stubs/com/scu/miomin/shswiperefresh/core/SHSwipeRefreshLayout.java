// Stand-in for SHSwipeRefreshLayout (com.scu.miomin.shswiperefresh, not available here): wraps one
// scrolling child. Pulling down when the child is at its top reveals a refresh header (its text is
// set with setRefreshViewText); pulling up at its bottom reveals the footer (setFooterView). While
// pulling, the listener gets onRefreshPulStateChange / onLoadmorePullStateChange(percent, state)
// with state 1 = not yet far enough, 2 = far enough (release to trigger), 3 = triggered; releasing
// far enough calls onRefresh() / onLoading() and holds the header/footer open until
// finishRefresh() / finishLoadmore().
package com.scu.miomin.shswiperefresh.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Moves every child together with setTranslationY, so the header that onLayout places just above
 * the top edge, or the footer placed just below the bottom edge, slides into view. A pull starts
 * in onInterceptTouchEvent, or in onTouchEvent when no child took the touch, once the finger
 * passes the touch slop towards an edge that the first non-header, non-footer child cannot scroll
 * past; the mode field then routes later moves and the release. The offset is half the finger's
 * travel, and the trigger is the larger of 50 dp and the header or footer height, so with a header
 * under 50 dp a refresh needs 100 dp of travel.
 */
public class SHSwipeRefreshLayout extends FrameLayout {

    public interface SHSOnRefreshListener {
        void onRefresh();

        void onLoading();

        void onRefreshPulStateChange(float percent, int state);

        void onLoadmorePullStateChange(float percent, int state);
    }

    private static final int NOT_OVER_TRIGGER_POINT = 1;
    private static final int OVER_TRIGGER_POINT = 2;
    private static final int START = 3;

    private static final int IDLE = 0;
    private static final int PULL_REFRESH = 1;
    private static final int PULL_LOAD = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final TextView refreshView;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    private final int minTrigger;
    private SHSOnRefreshListener listener;
    private int mode = IDLE;
    private float downY;
    private float offset;

    public SHSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SHSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        minTrigger = (int) (50 * density);
        int pad = (int) (15 * density);

        refreshView = new TextView(context);
        refreshView.setGravity(Gravity.CENTER);
        refreshView.setTextColor(Color.GRAY);
        refreshView.setPadding(pad, pad, pad, pad);
        refreshView.setText("下拉刷新");
        addView(refreshView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footerContainer = new FrameLayout(context);
        TextView defaultFooter = new TextView(context);
        defaultFooter.setGravity(Gravity.CENTER);
        defaultFooter.setTextColor(Color.GRAY);
        defaultFooter.setPadding(pad, pad, pad, pad);
        defaultFooter.setText("上拉加载");
        footerContainer.addView(defaultFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(SHSOnRefreshListener listener) {
        this.listener = listener;
    }

    public void setFooterView(View footerView) {
        footerContainer.removeAllViews();
        if (footerView.getParent() != null) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        footerContainer.addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshViewText(String text) {
        refreshView.setText(text);
    }

    public void finishRefresh() {
        if (mode == REFRESHING || mode == PULL_REFRESH) {
            mode = IDLE;
            setOffset(0);
        }
    }

    public void finishLoadmore() {
        if (mode == LOADING || mode == PULL_LOAD) {
            mode = IDLE;
            setOffset(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        refreshView.layout(0, -refreshView.getMeasuredHeight(), width, 0);
        footerContainer.layout(0, height, width, height + footerContainer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfAtEdge(ev);
            default:
                return false;
        }
    }

    /** Starts a pull when the finger moved past the slop towards an edge the child cannot scroll past. */
    private boolean startPullIfAtEdge(MotionEvent ev) {
        if (mode != IDLE) {
            return false;
        }
        float dy = ev.getY() - downY;
        View target = target();
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && (target == null || !target.canScrollVertically(-1))) {
            mode = PULL_REFRESH;
            downY = ev.getY();
            return true;
        }
        if (dy < 0 && (target == null || !target.canScrollVertically(1))) {
            mode = PULL_LOAD;
            downY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == IDLE) {
            // No child took the gesture: follow it here.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                return true;
            }
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !startPullIfAtEdge(ev)) {
                return true;
            }
        }
        if (mode != PULL_REFRESH && mode != PULL_LOAD) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float pulled = (ev.getY() - downY) / 2;
                setOffset(mode == PULL_REFRESH ? Math.max(0, pulled) : Math.min(0, pulled));
                float percent = Math.abs(offset) / trigger();
                report(percent, percent >= 1 ? OVER_TRIGGER_POINT : NOT_OVER_TRIGGER_POINT);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float percent = Math.abs(offset) / trigger();
                if (percent >= 1) {
                    boolean refresh = mode == PULL_REFRESH;
                    mode = refresh ? REFRESHING : LOADING;
                    setOffset(refresh ? trigger() : -trigger());
                    report(1f, START);
                    if (listener != null) {
                        if (refresh) {
                            listener.onRefresh();
                        } else {
                            listener.onLoading();
                        }
                    }
                } else {
                    mode = IDLE;
                    setOffset(0);
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void report(float percent, int state) {
        if (listener == null) {
            return;
        }
        if (mode == PULL_REFRESH || mode == REFRESHING) {
            listener.onRefreshPulStateChange(percent, state);
        } else {
            listener.onLoadmorePullStateChange(percent, state);
        }
    }

    private int trigger() {
        int size = mode == PULL_REFRESH || mode == REFRESHING
                ? refreshView.getMeasuredHeight() : footerContainer.getMeasuredHeight();
        return Math.max(minTrigger, size);
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    /** The wrapped scrolling child. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != footerContainer) {
                return child;
            }
        }
        return null;
    }
}
