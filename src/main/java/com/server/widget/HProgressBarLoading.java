/*
 * Draws a filled bar whose width follows an integer percentage, and either jumps to a new value or
 * animates to it linearly with a ValueAnimator. The one running animator is kept in a field.
 * Starting a new animation, or detaching the view, removes that animator's listeners and then
 * cancels it, so its end callback is not run. The update listener writes progress and invalidates
 * the view, and onDraw reads progress.
 */
package com.server.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Thin horizontal page-loading bar drawn from the left edge to progress percent (0..100) of the
 * width. setNormalProgress jumps to a value; setCurProgress animates from the current value to a
 * target over the given time and then calls the OnEndListener. A new setCurProgress replaces an
 * animation still running (whose listener is then not called).
 */
public class HProgressBarLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held within 0..100, either by clamp or by animating between clamped values. It is also the
     * start value of the next animation, so an interrupted animation continues from where it
     * stopped.
     */
    private int progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#1E88E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setNormalProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public void setCurProgress(int endProgress, long duration, final OnEndListener listener) {
        if (animator != null) {
            // The field is cleared and the listeners removed before cancel(), because cancel()
            // delivers onAnimationEnd. Without this step, the old end listener would run the
            // replaced OnEndListener.
            ValueAnimator old = animator;
            animator = null;
            old.removeAllListeners();
            old.cancel();
        }
        final ValueAnimator current = ValueAnimator.ofInt(progress, clamp(endProgress));
        current.setDuration(duration);
        current.setInterpolator(new LinearInterpolator());
        current.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        current.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only while it still refers to this animator, so a newer
                // animator stored there is not forgotten.
                if (animator == current) {
                    animator = null;
                }
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator = current;
        current.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            ValueAnimator old = animator;
            animator = null;
            old.removeAllListeners();
            old.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividing by 100f keeps the arithmetic in floating point. With width 400 and progress 25,
        // the bar ends at x = 100.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    public interface OnEndListener {
        void onEnd();
    }
}
