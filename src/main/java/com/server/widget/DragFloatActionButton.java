/*
 * Handles its own touch stream. A press records the finger's raw screen position and the view's
 * starting position. Movement beyond the system touch slop turns the gesture into a drag that
 * moves the view by the finger's offset. Lifting the finger either snaps the view horizontally to
 * a side or fires a click.
 */
package com.server.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可拖动的悬浮按钮：按住拖到父布局内任意位置，松手后贴到最近的左边或右边；没有拖动时按普通点击处理
 */
public class DragFloatActionButton extends AppCompatImageView {

    private int touchSlop;
    private float downRawX, downRawY;
    private float startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay stable while the view moves under
                // the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop, the pressed state clears and the parent is asked not to
                // intercept, so a scrolling parent cannot take over the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    View parent = (View) getParent();
                    float x = startX + dx;
                    float y = startY + dy;
                    if (parent != null) {
                        // Keeps the view fully inside the parent; with a 1080px-wide parent and a
                        // 120px button, x is clamped to 0..960.
                        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    }
                    setX(x);
                    setY(y);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        float center = getX() + getWidth() / 2f;
                        // Snaps to whichever side the center is nearer. In a 1080px parent, a
                        // 120px button at x=300 has its center at 360, below 540, so it animates
                        // to 0. Only x changes.
                        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(targetX).setDuration(200).start();
                    }
                } else {
                    // A release without a drag counts as a click, which triggers any
                    // OnClickListener.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
