// Stand-in for BadgeView (com.allenliu.badgeview, not available here): a small view that draws
// a count ("99+" above 99) in white-on-colour inside a circle (shape 1) or a rounded rectangle.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BadgeView extends View {
    private static final int SHAPE_CIRCLE = 1;

    private int badgeCount;
    private int shape = SHAPE_CIRCLE;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(10));
    }

    public BadgeView setBadgeCount(int count) {
        badgeCount = count;
        requestLayout();
        invalidate();
        return this;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        invalidate();
        return this;
    }

    /** Text size in sp. */
    public BadgeView setTextSize(int sp) {
        textPaint.setTextSize(sp(sp));
        requestLayout();
        invalidate();
        return this;
    }

    public BadgeView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    private String label() {
        return badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
    }

    private float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int height = textHeight + textHeight / 3;
        int width = Math.max(height, (int) Math.ceil(textPaint.measureText(label())) + height / 2);
        if (shape == SHAPE_CIRCLE) {
            width = Math.max(width, height);
            height = width;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (shape == SHAPE_CIRCLE) {
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, backgroundPaint);
        } else {
            rect.set(0, 0, w, h);
            canvas.drawRoundRect(rect, h / 2, h / 2, backgroundPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = h / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText(label(), w / 2, baseline, textPaint);
    }
}
