/*
 * Builds a row of two round text buttons around a number, all created in code, and keeps that
 * number in the field value. The click handlers and setValue change the field, and showValue
 * copies it into the middle TextView. Only the click handlers call the listeners, and each one
 * updates the text first, so a listener that calls getValue sees the new number. setValue lets the
 * caller set a starting amount silently.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper "－ n ＋". The value stays within MIN_VALUE..MAX_VALUE: "＋" raises it by one
 * and reports the new value to the OnValueAddListener, "－" lowers it by one and reports it to the
 * OnValueDelListener; a press at the bound changes nothing and reports nothing. The minimum is 0,
 * so a caller sees 0 when the last item is taken away.
 */
public class AdderView extends LinearLayout {

    static final int MIN_VALUE = 0;
    static final int MAX_VALUE = 99;

    private final TextView valueView;
    /**
     * Starts at 1, which the showValue call at the end of the constructor puts on screen; the text
     * view is empty until then.
     */
    private int value = 1;
    private OnValueAddListener onValueAddListener;
    private OnValueDelListener onValueDelListener;

    public AdderView(Context context) {
        this(context, null);
    }

    public AdderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One converted size serves as both buttons' width and height and as the row's height; at
        // density 1.5, dp(24) gives 36 px.
        int size = dp(24);
        TextView delButton = button("－");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setTextColor(Color.BLACK);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The minimum width keeps the row from narrowing when the number drops from two digits to
        // one.
        valueView.setMinWidth(dp(32));
        TextView addButton = button("＋");
        addView(delButton, new LayoutParams(size, size));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addView(addButton, new LayoutParams(size, size));
        delButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value > MIN_VALUE) {
                    value--;
                    showValue();
                    if (onValueDelListener != null) {
                        onValueDelListener.onValueDelChange(value);
                    }
                }
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value < MAX_VALUE) {
                    value++;
                    showValue();
                    if (onValueAddListener != null) {
                        onValueAddListener.onValueAddChange(value);
                    }
                }
            }
        });
        showValue();
    }

    public int getValue() {
        return value;
    }

    /** Sets the shown value without calling the listeners; it is kept within the bounds. */
    public void setValue(int value) {
        // Clamps before storing: setValue(150) stores 99, and setValue(-3) stores 0.
        this.value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        showValue();
    }

    public void setOnValueAddListener(OnValueAddListener onValueAddListener) {
        this.onValueAddListener = onValueAddListener;
    }

    public void setOnValueDelListener(OnValueDelListener onValueDelListener) {
        this.onValueDelListener = onValueDelListener;
    }

    private void showValue() {
        valueView.setText(String.valueOf(value));
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.DKGRAY);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.OVAL);
        // A 1 dp light-gray outline is what makes the button look round.
        border.setStroke(dp(1), Color.LTGRAY);
        button.setBackgroundDrawable(border);
        return button;
    }

    private int dp(float value) {
        // The cast to int drops the fraction, so 24 dp at density 1.33 gives 31 px, not 31.92.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnValueAddListener {
        void onValueAddChange(int value);
    }

    public interface OnValueDelListener {
        void onValueDelChange(int value);
    }
}
