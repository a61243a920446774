/*
 * FrameLayout that, after bindActivity, holds the window's content view and drags it sideways with
 * ViewDragHelper. Drags can only start at the left edge: tryCaptureView refuses direct captures
 * and onEdgeDragStarted captures the content. contentLeft is shared state written on every move
 * and read by onLayout to keep the offset and by drawChild for the shade. On release the helper
 * settles the content to the right edge or back to 0, computeScroll drives that animation, and
 * reaching the right edge while finishing closes the activity.
 */
package com.server.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回：bindActivity 把页面内容放进这个布局；从屏幕左边缘向右拖动页面，
 * 松手时拖过三分之一宽度（或快速向右甩）就滑出并关闭页面，否则弹回。
 */
public class SlideBackLayout extends FrameLayout {

    private Activity activity;
    private View contentView;
    private ViewDragHelper dragHelper;
    private int contentLeft;
    /**
     * True from a release that decided to close until the content reaches the right edge; it
     * blocks new edge drags meanwhile.
     */
    private boolean finishing;

    public SlideBackLayout(Context context) {
        super(context);
        // Sensitivity 1.0 keeps the default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 activity 的页面内容移进本布局，开始接管左边缘的滑动
     */
    public void bindActivity(Activity activity) {
        // Takes whatever child sits at index 0 of the decor view, so the activity's layout should
        // already be in place; call once.
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View child = decorView.getChildAt(0);
        // A view can have only one parent, so it must leave the decor view before addView here,
        // which would otherwise throw.
        decorView.removeView(child);
        contentView = child;
        addView(child);
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Before binding the layout behaves like a plain FrameLayout.
        if (contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, so the helper sees the moves and
        // the release.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            // Layout puts the child back at left 0; re-offsetting by the difference keeps a
            // relayout during a drag or settle from snapping the page back.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Each call moves the view one step; posting another frame keeps calling computeScroll
        // until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && contentLeft > 0 && getWidth() > 0) {
            // 露出部分加一层随距离变淡的阴影
            int alpha = (int) (153 * (1f - contentLeft / (float) getWidth()));
            canvas.save();
            // The shade covers only the strip uncovered to the left of the content.
            canvas.clipRect(0, 0, contentLeft, getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refusing here means touches on the content itself never start a drag.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (!finishing && contentView != null) {
                // captureChildView bypasses tryCaptureView, so edge drags still work.
                dragHelper.captureChildView(contentView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range marks the content as horizontally draggable for the helper, which
            // needs it to intercept and to time settling.
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Clamps the content between 0 and the layout width.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
            // Resetting finishing first makes this run once; overridePendingTransition(0, 0) drops
            // the exit animation because the page has already slid out.
            if (finishing && left >= getWidth()) {
                finishing = false;
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // && binds tighter than ||, so a fling counts only if the content has moved at all.
            // Example: with width 1080, contentLeft 400 passes 360 and closes; at 100 it needs
            // xvel above 8 times the minimum velocity.
            boolean close = contentLeft > width / 3 || xvel > dragHelper.getMinVelocity() * 8 && contentLeft > 0;
            finishing = close;
            // Only starts the settle; computeScroll animates it and onViewPositionChanged finishes
            // the activity on arrival.
            dragHelper.settleCapturedViewAt(close ? width : 0, 0);
            invalidate();
        }
    }
}
