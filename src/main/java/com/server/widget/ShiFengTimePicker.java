/*
 * Bottom-anchored hour and minute dialog built from two NumberPicker wheels. The setters only
 * store values; the first show() builds the views, and later shows reapply the stored range and
 * selection to the existing wheels. A change on the hour wheel recomputes the allowed minutes for
 * that hour through updateMinuteRange. The top-line and divider flags and hour wrapping are read
 * only while building, so they must be set before the first show.
 */
package com.server.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * 时分选择框（mode 3 为 24 小时制）：底部弹出，左列小时、右列分钟，"确定"把两位数的时和分（如 "08"、"05"）交给 OnTimePickListener。
 * 可选范围由 setRangeStart/setRangeEnd 给出：开始那一小时从开始分钟起，结束那一小时到结束分钟为止。
 */
public class ShiFengTimePicker extends Dialog {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    /**
     * Defaults span the whole day, 00:00 to 23:59.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    /**
     * Default to 0 and are clamped into the current range whenever the range is applied.
     */
    private int selectedHour, selectedMinute;
    private boolean topLineVisible = true;
    private boolean lineVisible = true;
    private boolean wheelModeEnable = true;
    private OnTimePickListener onTimePickListener;

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public ShiFengTimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    /**
     * 为 true 时滚轮首尾相接循环滚动
     */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setOnTimePickListener(OnTimePickListener onTimePickListener) {
        this.onTimePickListener = onTimePickListener;
    }

    @Override
    public void show() {
        // A null hourPicker marks that the views have not been built yet.
        if (hourPicker == null) {
            build();
        } else {
            applyRange();
        }
        super.show();
    }

    /**
     * 按当前的范围和选中项设置两列滚轮
     */
    private void applyRange() {
        hourPicker.setMinValue(startHour);
        // The maximum is capped at 23 and never below the start hour; e.g. start 20 with end 8
        // leaves only hour 20.
        hourPicker.setMaxValue(Math.max(startHour, Math.min(endHour, 23)));
        // Clamps the stored hour into the wheel range, e.g. 7 with a 9 to 18 range becomes 9.
        hourPicker.setValue(Math.max(hourPicker.getMinValue(), Math.min(selectedHour, hourPicker.getMaxValue())));
        // The minute bounds must follow the chosen hour before the minute value is clamped, or it
        // would be checked against the wrong limits.
        updateMinuteRange(hourPicker.getValue());
        minutePicker.setValue(Math.max(minutePicker.getMinValue(), Math.min(selectedMinute, minutePicker.getMaxValue())));
    }

    private void build() {
        // Has to come before setContentView, which is why building happens inside the first
        // show().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(getContext());
        top.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = topButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = topButton("确定");
        submit.setTextColor(Color.rgb(255, 140, 0));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their values after dismiss, so they are read afterwards; 8 is
                // passed as "08".
                dismiss();
                if (onTimePickListener != null) {
                    onTimePickListener.onTimePicked(pad(hourPicker.getValue()), pad(minutePicker.getValue()));
                }
            }
        });
        // Equal weights give each button half the width.
        top.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        top.addView(submit, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(top);
        if (topLineVisible) {
            View line = new View(getContext());
            line.setBackgroundColor(Color.rgb(230, 230, 230));
            // The divider is 1 pixel high, not 1dp.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        hourPicker = new NumberPicker(getContext());
        minutePicker = new NumberPicker(getContext());
        // Shows values such as 5 as "05" on the wheels, matching what the listener receives.
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return pad(value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Runs only after both pickers exist, because it sets the minute wheel as well.
        applyRange();
        hourPicker.setWrapSelectorWheel(wheelModeEnable);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each hour change narrows or widens the minute wheel to that hour's allowed
                // minutes.
                updateMinuteRange(newVal);
            }
        });
        wheels.addView(hourPicker);
        wheels.addView(label("时"));
        wheels.addView(minutePicker);
        wheels.addView(label("分"));
        // setSelectionDividerHeight exists only from API 29, so older devices keep their dividers.
        if (!lineVisible && Build.VERSION.SDK_INT >= 29) {
            hourPicker.setSelectionDividerHeight(0);
            minutePicker.setSelectionDividerHeight(0);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with match-parent width makes the dialog a full-width sheet along the
            // bottom.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * 开始和结束那一小时只给范围内的分钟
     */
    private void updateMinuteRange(int hour) {
        // Example: a range of 09:30 to 18:15 allows 30 to 59 at hour 9, 0 to 15 at hour 18 and 0
        // to 59 otherwise; with start and end in the same hour both limits apply.
        int min = hour == startHour ? startMinute : 0;
        int max = hour == endHour ? endMinute : 59;
        // max drops below min only when start and end share an hour and the end minute is earlier,
        // which leaves a single minute.
        if (max < min) {
            max = min;
        }
        int current = minutePicker.getValue();
        // Wrapping is switched off while the bounds and value change and set again from
        // wheelModeEnable afterwards, so the minute wheel follows that flag after every range
        // change.
        minutePicker.setWrapSelectorWheel(false);
        minutePicker.setMinValue(min);
        minutePicker.setMaxValue(max);
        // Keeps the current minute if still allowed, otherwise the nearest bound, e.g. 50 with a
        // new max of 15 becomes 15.
        minutePicker.setValue(Math.max(min, Math.min(current, max)));
        minutePicker.setWrapSelectorWheel(wheelModeEnable);
    }

    private TextView topButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.GRAY);
        return view;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(dp(4), 0, dp(16), 0);
        return view;
    }

    private static String pad(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d", value);
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
