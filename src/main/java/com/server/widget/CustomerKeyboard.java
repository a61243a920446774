/*
 * Builds a 4×3 key grid in code from the KEYS table, one horizontal row per table row, and routes
 * each key's click to the single registered listener. Digit keys pass their own label string to
 * click(String), and the delete key calls delete(). The blank bottom-left cell is a placeholder
 * with no handler.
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
 * In-app number pad (1-9, 0 and a delete key) for entering the payment password. A digit key
 * reports its digit through click(String); the delete key calls delete().
 */
public class CustomerKeyboard extends LinearLayout {

    private static final String DELETE = "删除";
    /**
     * Row-major layout of the pad. An empty string marks a cell that takes up space but cannot be
     * pressed.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}};

    private CustomerKeyboardClickListener listener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        // Every key is 52dp high, whatever the keyboard's own size.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics());
        for (String[] rowKeys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (final String key : rowKeys) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(key) ? 16 : 22);
                // Width 0 and weight 1 give the three keys in a row equal widths. The 1px margins
                // let the light gray keyboard background show between the white keys as grid
                // lines.
                LayoutParams params = new LayoutParams(0, keyHeight, 1);
                params.setMargins(1, 1, 1, 1);
                // The blank cell gets no white background and no listener, so it blends into the
                // gray background and ignores taps.
                if (key.length() > 0) {
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so it may be set after
                            // construction; taps before that are ignored.
                            if (listener == null) {
                                return;
                            }
                            if (DELETE.equals(key)) {
                                listener.delete();
                            } else {
                                listener.click(key);
                            }
                        }
                    });
                }
                row.addView(keyView, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}
