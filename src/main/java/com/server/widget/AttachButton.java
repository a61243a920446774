/*
 * Tracks one gesture in fields set on ACTION_DOWN and moves the view with setTranslationX/Y
 * instead of changing its layout, so the parent's layout is untouched. Until the finger passes the
 * touch slop, every event goes to ImageView's own handling, which produces the click. After that
 * the gesture is consumed here and ends with an animated slide on the x axis only.
 */
package com.server.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating button that can be dragged around its parent and, when released, slides to the nearer
 * left or right edge. A touch that does not move beyond the touch slop is an ordinary click.
 */
public class AttachButton extends ImageView {

    /**
     * Raw screen coordinates are used because the view moves under the finger; coordinates
     * relative to the view would shift as it is dragged.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;
    private final int touchSlop;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the superclass accept ACTION_DOWN, so the rest of the gesture is
        // delivered to this view.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    // The press that the superclass started is cancelled, so no click follows.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (getParent() != null) {
                        // Stops scrolling parents from taking over the gesture once a drag has
                        // begun.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Keeps the view inside the parent: with parent width 1080, left 900 and right
                    // 1000, translationX stays within -900..80.
                    float x = clamp(startTranslationX + dx, -getLeft(),
                            parent == null ? Float.MAX_VALUE : parent.getWidth() - getRight());
                    float y = clamp(startTranslationY + dy, -getTop(),
                            parent == null ? Float.MAX_VALUE : parent.getHeight() - getBottom());
                    setTranslationX(x);
                    setTranslationY(y);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    attachToEdge();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void attachToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        // Picks the edge by the current center: with parent width 1080, left 900, width 100 and
        // translationX -600, centerX is 350, which is below 540, so the target is -900, flush with
        // the left edge.
        float target = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), target).setDuration(200).start();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
