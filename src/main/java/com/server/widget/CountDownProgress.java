/*
 * Draws a gray full ring, an orange arc over it and a centered time text, all from the fields
 * countdownTime and remainingTime. The CountDownTimer only updates remainingTime and calls
 * invalidate, and onDraw turns the two fields into the arc length and the text. Only one timer
 * runs at a time because starting calls stopTimer first, and detaching from the window cancels the
 * timer.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round countdown: a ring that empties as the time runs out, with the remaining time (mm:ss)
 * in the middle. setCountdownTime gives the total in milliseconds, setDuring the tick in
 * milliseconds; startCountDownTime starts counting and calls the listener once the time is up.
 * stopTimer cancels the countdown without calling the listener.
 */
public class CountDownProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long countdownTime;
    private long during = 1000;
    /**
     * Starts equal to countdownTime and falls toward 0 on each tick; stopTimer leaves it where it
     * was, so the ring keeps its last length.
     */
    private long remainingTime;
    private CountDownTimer timer;

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = dp(4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF7F24"));
        textPaint.setColor(Color.parseColor("#FF7F24"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /** Total countdown time in milliseconds. */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = Math.max(0, countdownTime);
        this.remainingTime = this.countdownTime;
        invalidate();
    }

    /** Interval between updates in milliseconds. */
    public void setDuring(long during) {
        // A zero or negative interval falls back to 1000 ms.
        this.during = during > 0 ? during : 1000;
    }

    public void startCountDownTime(final OnCountdownFinishListener listener) {
        stopTimer();
        remainingTime = countdownTime;
        invalidate();
        // The timer reads countdownTime and during at this point, so changing them later does not
        // affect a countdown that is already running.
        timer = new CountDownTimer(countdownTime, during) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                // Clearing the field here means a later stopTimer has nothing to cancel.
                timer = null;
                remainingTime = 0;
                invalidate();
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the countdown so that, once the view leaves the window, the timer stops
        // invalidating and the listener is not called.
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // Insets the square by half the stroke so the ring is not clipped: in a 200 x 100 view
        // with an 8 px stroke, the oval spans 54..146 across and 4..96 down.
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // With 15000 of 60000 ms left, the arc sweeps 90 degrees clockwise from the top.
        float sweep = countdownTime > 0 ? 360f * remainingTime / countdownTime : 0;
        canvas.drawArc(oval, -90, sweep, false, arcPaint);
        // Rounds up to whole seconds: 1500 ms shows 00:02, 61000 ms shows 01:01, and only 0 shows
        // 00:00.
        long seconds = (remainingTime + 999) / 1000;
        String text = String.format("%02d:%02d", seconds / 60, seconds % 60);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centers the text
        // vertically.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }
}
