/*
 * Builds a bottom-anchored dialog entirely in code: a bar of three text buttons above day, hour
 * and minute NumberPicker wheels, and reports the chosen deadline to an OnItemSelectListener. The
 * constructor fills days and the day labels from one Calendar snapshot, so day-wheel index i and
 * days[i] always describe the same date. The 确定 handler reads the three wheel values back through
 * that array and formats them with two(). The listener can be set at any time before a button is
 * pressed. With no listener set, 不限时 and 确定 only dismiss the dialog.
 */
package com.server.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 截止时间选择: a bottom dialog with a day wheel (today and the next 89 days), an hour and a
 * minute wheel. "确定" reports year, month, day, hour and minute (two digits each);
 * "不限时" reports "不限时" as the minute (and as month, day and hour).
 */
public class PostTimeSelector extends Dialog {
    /**
     * Length of both the day wheel and days: index 0 is the day the dialog was built, index 89 is
     * 89 days later.
     */
    private static final int DAYS = 90;
    /**
     * Serves both as the button label and as the value sent for month, day, hour and minute when
     * no deadline is wanted.
     */
    private static final String NO_LIMIT = "不限时";

    private OnItemSelectListener onItemSelectListener;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minPicker;
    /**
     * Each entry is a copy of the build-time instant moved forward by its index in days, so it
     * keeps that instant's hour and minute. Only its year, month and day fields are read.
     */
    private final Calendar[] days = new Calendar[DAYS];

    public interface OnItemSelectListener {
        void onItemSelect(int year, String month, String day, String hour, String min);
    }

    public PostTimeSelector(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 12dp converted to pixels and truncated, e.g. 36px at density 3.
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", pad);
        TextView noLimit = button(context, NO_LIMIT, pad);
        TextView ok = button(context, "确定", pad);
        // Zero width with weight 1 for each of the three buttons splits the bar into equal thirds.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(noLimit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        String[] dayLabels = new String[DAYS];
        // One snapshot of now drives the day list and the initial hour and minute, so building the
        // dialog around midnight cannot mix two dates.
        Calendar start = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            Calendar c = (Calendar) start.clone();
            // Adding to DAY_OF_YEAR rolls over months and years: Dec 31 plus 1 becomes Jan 1 of
            // the next year, labelled 1月1日.
            c.add(Calendar.DAY_OF_YEAR, i);
            days[i] = c;
            // Calendar.MONTH is zero-based, hence the +1 for the label.
            dayLabels[i] = String.format(Locale.CHINA, "%d月%d日", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        }
        dayPicker = wheel(context, dayLabels);
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = two(i) + "时";
        }
        hourPicker = wheel(context, hours);
        String[] mins = new String[60];
        for (int i = 0; i < 60; i++) {
            mins[i] = two(i) + "分";
        }
        minPicker = wheel(context, mins);
        // Hour and minute labels sit at the index equal to their value, so the current hour and
        // minute can be set directly. The day wheel stays at 0 (today).
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        minPicker.setValue(start.get(Calendar.MINUTE));
        // Weights 2:1:1 give the day wheel half the width, since its labels are longer.
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        wheels.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(minPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background drops the default dialog frame; the window is then
            // pinned to the bottom at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null) {
                    // The year comes from days[0], the year in which the dialog was built.
                    onItemSelectListener.onItemSelect(days[0].get(Calendar.YEAR), NO_LIMIT, NO_LIMIT, NO_LIMIT, NO_LIMIT);
                }
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null) {
                    // The wheel value indexes days directly. Example: built on Dec 30, wheel at 3
                    // gives Jan 2, so the listener gets next year, "01" and "02".
                    Calendar day = days[dayPicker.getValue()];
                    onItemSelectListener.onItemSelect(day.get(Calendar.YEAR),
                            two(day.get(Calendar.MONTH) + 1), two(day.get(Calendar.DAY_OF_MONTH)),
                            two(hourPicker.getValue()), two(minPicker.getValue()));
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; null makes 不限时 and 确定 only dismiss.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private static TextView button(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    /**
     * Builds a picker whose values 0..length-1 index labels, so getValue() is a label index.
     * Turning off wrap stops scrolling at the ends instead of going from 23时 back to 00时. Blocking
     * descendant focus keeps the picker's text field from taking focus and opening the keyboard.
     */
    private static NumberPicker wheel(Context context, String[] labels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Pads to two digits for the non-negative values used here: 7 gives "07", 12 gives "12".
     */
    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
