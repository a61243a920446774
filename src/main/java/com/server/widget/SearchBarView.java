/*
 * Draws a grey rounded box whose width grows from a circle of diameter h to the full view width as
 * progress goes from 0 to 1, with a magnifier in the left circle and the hint fading in over the
 * second half. startOpen animates progress and each update redraws; onDraw only reads it.
 * onMeasure takes the offered width and a 36dp default height.
 */
package com.server.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 搜索条：开始时只是一个带放大镜的圆，startOpen() 让它向右展开成整条圆角搜索框并显示提示文字。
 * 点击由调用方的 OnClickListener 处理（打开搜索页）。
 */
public class SearchBarView extends View {

    private static final String HINT = "搜索";

    private Paint boxPaint;
    private Paint iconPaint;
    private Paint textPaint;
    private RectF rect = new RectF();
    /**
     * 0 is the collapsed circle and 1 the full bar; only the animator changes it.
     */
    private float progress = 0f;

    public SearchBarView(Context context) {
        this(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(Color.rgb(240, 240, 240));
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setColor(Color.GRAY);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2 * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        // Marks the view clickable so it takes touch events and reports clicks to the caller's
        // listener.
        setClickable(true);
    }

    /**
     * 以动画展开搜索框
     */
    public void startOpen() {
        // Starting from the current progress means a repeat call continues from where the bar is,
        // and when it is already open the animation runs from 1 to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (36 * getResources().getDisplayMetrics().density);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // getDefaultSize uses the offered width for both EXACTLY and AT_MOST; resolveSize keeps
        // 36dp unless the spec is EXACTLY or an AT_MOST limit is smaller.
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        // Example: h = 36, w = 300, progress 0.5 gives 36 + 264 * 0.5 = 168.
        float boxWidth = h + (w - h) * progress;
        rect.set(0, 0, boxWidth, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, boxPaint);
        // 放大镜
        float r = h / 6;
        // Shifting the lens up and left by r / 3 roughly centres lens plus handle in the left
        // circle; for h = 36, r = 6 and the centre is at (16, 16).
        float cx = h / 2 - r / 3;
        float cy = h / 2 - r / 3;
        canvas.drawCircle(cx, cy, r, iconPaint);
        canvas.drawLine(cx + r * 0.7f, cy + r * 0.7f, cx + r * 1.6f, cy + r * 1.6f, iconPaint);
        if (progress > 0.5f) {
            // Alpha rises from 0 at progress 0.5 to 255 at 1; at 0.75 it is 127.
            textPaint.setAlpha((int) (255 * (progress - 0.5f) * 2));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their average centres the
            // glyphs vertically; the text starts at x = h, just right of the icon circle.
            float baseline = h / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(HINT, h, baseline, textPaint);
        }
    }
}
