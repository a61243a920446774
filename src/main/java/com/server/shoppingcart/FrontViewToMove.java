/*
 * The constructor installs its own touch listener on frontView, and handleTouch runs the whole
 * gesture. DOWN records the start point and current offset. MOVE decides whether the gesture is a
 * horizontal swipe and, once it is, drags the view. UP or CANCEL settles the row through
 * generateRevealAnimate. revealWidth is measured again on each use, so it follows later changes in
 * the siblings' widths or visibility.
 */
package com.server.shoppingcart;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 购物车条目左滑删除：前景 frontView 可向左拖，露出它后面的删除按钮（宽度取父布局里其余子视图中最宽的一个）。
 * 松手时拖过一半就停在打开位置，否则收回；generateRevealAnimate(view, x) 把前景以 duration 毫秒的动画移到 x（0 为收回）。
 * 横向拖动期间列表不拦截触摸。
 */
public class FrontViewToMove {

    private View frontView;
    private ListView listView;
    private int duration;
    private int touchSlop;
    private float downX, downY;
    /**
     * The offset at DOWN, so a drag that starts from the open position continues from there
     * instead of jumping back to 0.
     */
    private float startTranslation;
    /**
     * Set at most once per gesture and cleared at DOWN and at UP/CANCEL. Until it is set, MOVE
     * events do not shift the view.
     */
    private boolean swiping;

    public FrontViewToMove(View frontView, ListView listView, int duration) {
        this.frontView = frontView;
        this.listView = listView;
        this.duration = duration;
        // Touch slop in pixels for this device. Movement below it never counts as a swipe.
        this.touchSlop = ViewConfiguration.get(frontView.getContext()).getScaledTouchSlop();
        frontView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
    }

    /**
     * 以动画把 view 移到横向偏移 offsetX（0 为原位）
     */
    public void generateRevealAnimate(View view, int offsetX) {
        view.animate().translationX(offsetX).setDuration(duration).start();
    }

    /**
     * Returns 0 when the parent is not a ViewGroup, when there is no visible sibling, or before
     * layout has given the siblings a width. In those cases the clamp in handleTouch holds the row
     * at 0.
     */
    private int revealWidth() {
        int width = 0;
        if (frontView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) frontView.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != frontView && child.getVisibility() == View.VISIBLE) {
                    width = Math.max(width, child.getWidth());
                }
            }
        }
        return width;
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslation = frontView.getTranslationX();
                swiping = false;
                // Consuming DOWN is what makes the later MOVE and UP events of this gesture arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A swipe starts only when horizontal travel exceeds the slop and also outweighs
                // vertical travel, so mostly vertical drags are left alone. The list may still
                // take over those drags.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    if (listView != null) {
                        listView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (swiping) {
                    // The offset is clamped to [-revealWidth, 0], so the row opens only to the
                    // left. For example, with a width of 120 and a start of 0, dx = -200 gives
                    // -120 and dx = +50 gives 0. Starting from -120, dx = +30 gives -90.
                    float translation = Math.max(-revealWidth(), Math.min(0, startTranslation + dx));
                    frontView.setTranslationX(translation);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    int width = revealWidth();
                    // The row opens past half the width. With a width of 120, an offset of -70
                    // snaps to -120, while -50 snaps back to 0.
                    boolean open = -frontView.getTranslationX() > width / 2f;
                    generateRevealAnimate(frontView, open ? -width : 0);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (frontView.getTranslationX() != 0) {
                        generateRevealAnimate(frontView, 0);
                    } else {
                        frontView.performClick();
                    }
                }
                swiping = false;
                if (listView != null) {
                    // Interception is handed back to the list so its next gesture can scroll
                    // normally.
                    listView.requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return false;
    }
}
