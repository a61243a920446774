// Stand-in for AnimShopButton (com.mcxtzhang:AnimShopButton, not available here): a shopping-cart
// counter drawn as "(-) count (+)". At 0 only the "+" circle shows. Tapping "+" raises the count
// up to the maximum (default unlimited), tapping "-" lowers it down to 0; each tap reports to the
// IOnAddDelListener (…Success with the new count, or …Failed with COUNT_MAX / COUNT_MIN).
package com.mcxtzhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class AnimShopButton extends View {
    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private IOnAddDelListener onAddDelListener;

    private final Paint addPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint delPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed to View but no custom attributes are read from them, so any colours,
     * sizes or maximum set in a layout have no effect; the real AnimShopButton reads its own
     * styleable attributes there.
     */
    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        gap = 28 * density;
        addPaint.setColor(0xFFFFC200);
        addPaint.setStyle(Paint.Style.FILL);
        addPaint.setStrokeWidth(2 * density);
        white.setColor(Color.WHITE);
        white.setStrokeWidth(2 * density);
        delPaint.setColor(0xFF979797);
        delPaint.setStyle(Paint.Style.STROKE);
        delPaint.setStrokeWidth(1.5f * density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public int getCount() {
        return count;
    }

    public AnimShopButton setCount(int count) {
        this.count = count;
        invalidate();
        return this;
    }

    public AnimShopButton setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public AnimShopButton setOnAddDelListener(IOnAddDelListener onAddDelListener) {
        this.onAddDelListener = onAddDelListener;
        return this;
    }

    /** The "+" tap: one more, unless the maximum is reached. */
    public void onAddClick() {
        // The count changes and the view is redrawn at once with no animation, unlike the real
        // AnimShopButton, which animates the "-" circle and the count sliding in and out.
        if (count < maxCount) {
            count++;
            invalidate();
            if (onAddDelListener != null) {
                onAddDelListener.onAddSuccess(count);
            }
        } else if (onAddDelListener != null) {
            onAddDelListener.onAddFailed(count, IOnAddDelListener.FailType.COUNT_MAX);
        }
    }

    /** The "-" tap: one fewer, unless the count is already 0. */
    public void onDelClick() {
        if (count > 0) {
            count--;
            invalidate();
            if (onAddDelListener != null) {
                onAddDelListener.onDelSuccess(count);
            }
        } else if (onAddDelListener != null) {
            onAddDelListener.onDelFaild(count, IOnAddDelListener.FailType.COUNT_MIN);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + radius * 4 + gap * 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float addLeft = getWidth() - getPaddingRight() - radius * 2;
            if (x >= addLeft - radius / 2) {
                onAddClick();
            } else if (count > 0 && x <= getPaddingLeft() + radius * 2 + radius / 2) {
                onDelClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float addCx = getWidth() - getPaddingRight() - radius;
        float bar = radius / 2;
        canvas.drawCircle(addCx, cy, radius, addPaint);
        canvas.drawLine(addCx - bar, cy, addCx + bar, cy, white);
        canvas.drawLine(addCx, cy - bar, addCx, cy + bar, white);
        if (count > 0) {
            float delCx = getPaddingLeft() + radius;
            canvas.drawCircle(delCx, cy, radius - delPaint.getStrokeWidth() / 2, delPaint);
            canvas.drawLine(delCx - bar, cy, delCx + bar, cy, delPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(String.valueOf(count), (delCx + addCx) / 2, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
