/*
 * Builds a horizontal quantity stepper in code from three TextViews: "-", the count and "+". The
 * count lives in one field that both buttons change through a shared click handler. It starts at 1
 * and never goes below it.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量加减控件："-" 数量 "+"，数量不小于 1
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    private TextView subButton;
    private TextView valueText;
    private TextView addButton;
    private int value = 1;

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28 dp in px. Each button is size by size and the count cell is 1.5 times as wide, so 56
        // and 84 px at density 2.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        subButton = cell(context, "-");
        valueText = cell(context, String.valueOf(value));
        addButton = cell(context, "+");
        addView(subButton, new LayoutParams(size, size));
        addView(valueText, new LayoutParams(size + size / 2, size));
        addView(addButton, new LayoutParams(size, size));
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            value++;
        } else if (v == subButton && value > 1) {
            value--;
        }
        // The label is rewritten on every click, including a minus click at 1.
        valueText.setText(String.valueOf(value));
    }
}
