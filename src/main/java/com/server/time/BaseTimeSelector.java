/*
 * The constructor parses both bounds, lists every calendar day between them, and then builds the
 * whole dialog in code; subclasses only implement onPicked. The day wheel controls the hour range
 * and the hour wheel controls the minute range. Each change recomputes the next wheel's range
 * through updateHours, updateMinutes and setRange, which clamps the current value into the new
 * range. Confirming dismisses the dialog and passes getSelectedTime's string to onPicked;
 * cancelling only dismisses.
 */
package com.server.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框，TimeHourSelector 和 MyTimeSelector 共用：
 * 日期列从开始时间那天到结束时间那天，小时列（和分钟列）在第一天从开始时刻起、最后一天到结束时刻止。
 * 开始、结束时间的格式为 "yyyy-MM-dd HH:mm"（也接受带秒、只到小时或只有日期的写法）；
 * 结束早于开始时只能选开始时间。
 */
abstract class BaseTimeSelector extends Dialog {

    /**
     * Longest pattern first. parse reads from the start of the text and ignores anything left
     * over, so if "yyyy-MM-dd" came first it would match a full date-time and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd"};

    /**
     * Decides whether the minute wheel exists and which output format getSelectedTime uses.
     */
    private final boolean withMinute;
    private final Calendar start;
    private final Calendar end;
    /**
     * Each entry is a midnight, one per calendar day from start's day to end's day inclusive. The
     * list is never empty because end is never before start.
     */
    private final List<Calendar> days = new ArrayList<Calendar>();

    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    BaseTimeSelector(Context context, String startDate, String endDate, boolean withMinute) {
        super(context);
        this.withMinute = withMinute;
        // A null or unparseable start falls back to now. A bad end falls back to a copy of start,
        // which leaves a single selectable moment.
        start = parse(startDate, Calendar.getInstance());
        end = parse(endDate, (Calendar) start.clone());
        // An end earlier than start is moved up to start, so only the start time can be picked.
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        if (!withMinute) {
            start.set(Calendar.MINUTE, 0);
            end.set(Calendar.MINUTE, 0);
        }
        Calendar day = (Calendar) start.clone();
        clearTime(day);
        Calendar lastDay = (Calendar) end.clone();
        clearTime(lastDay);
        // Adding by DAY_OF_MONTH rolls over month and year ends. For example, a start at 22:00 and
        // an end at 08:00 two days later produce three midnights.
        while (!day.after(lastDay)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        build();
    }

    /** 把选中的时间交给调用方 */
    abstract void onPicked(String time);

    private static Calendar parse(String text, Calendar fallback) {
        if (text != null) {
            for (String pattern : PATTERNS) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                    // Strict parsing rejects out-of-range fields such as month 13 instead of
                    // rolling them into the next year, and then moves on to the next pattern.
                    format.setLenient(false);
                    Date date = format.parse(text.trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    return calendar;
                } catch (ParseException ignored) {
                    // 试下一种格式
                }
            }
        }
        return fallback;
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void build() {
        // Must come before setContentView further down, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text("选择时间", Color.BLACK);
        TextView submit = text("确定", Color.rgb(255, 140, 0));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers keep their values after dismiss, so reading the selection afterwards
                // still works.
                dismiss();
                onPicked(getSelectedTime());
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(dp(70), dp(44)));
        top.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1));
        top.addView(submit, new LinearLayout.LayoutParams(dp(70), dp(44)));
        root.addView(top);
        View line = new View(context);
        line.setBackgroundColor(Color.rgb(230, 230, 230));
        // A divider 1 raw pixel high, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        dayPicker = picker(context);
        String[] dayNames = new String[days.size()];
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (int i = 0; i < days.size(); i++) {
            dayNames[i] = dayFormat.format(days.get(i).getTime());
        }
        dayPicker.setMinValue(0);
        // The maximum is at least 0 because days always has an entry; the display array has
        // exactly max - min + 1 names, as setDisplayedValues requires.
        dayPicker.setMaxValue(days.size() - 1);
        dayPicker.setDisplayedValues(dayNames);
        dayPicker.setWrapSelectorWheel(false);
        hourPicker = picker(context);
        wheels.addView(dayPicker);
        wheels.addView(hourPicker);
        wheels.addView(label("时"));
        if (withMinute) {
            minutePicker = picker(context);
            wheels.addView(minutePicker);
            wheels.addView(label("分"));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dayPicker.setValue(0);
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        // Must run after the hour is set, because updateHours also calls updateMinutes, which
        // reads the hour wheel's value.
        updateHours();
        // Set again here because setRange, inside updateHours, keeps the earlier value only if it
        // falls within the new range and otherwise clamps it.
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        if (withMinute) {
            minutePicker.setValue(start.get(Calendar.MINUTE));
            updateMinutes();
            minutePicker.setValue(start.get(Calendar.MINUTE));
        }
        // These listeners are attached only after the initial values are set. A day change goes
        // through updateHours, which also refreshes the minutes.
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateHours();
            }
        });
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (withMinute) {
                    updateMinutes();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * With a single day, isFirstDay and isLastDay are both true, so both bounds apply to the same
     * wheel.
     */
    private boolean isFirstDay() {
        return dayPicker.getValue() == 0;
    }

    private boolean isLastDay() {
        return dayPicker.getValue() == days.size() - 1;
    }

    private void updateHours() {
        // For a start at 22:30 and an end at 08:15 two days later, the hours are 22–23 on the
        // first day, 0–23 on the middle day and 0–8 on the last day.
        int min = isFirstDay() ? start.get(Calendar.HOUR_OF_DAY) : 0;
        int max = isLastDay() ? end.get(Calendar.HOUR_OF_DAY) : 23;
        setRange(hourPicker, min, max);
        if (withMinute) {
            updateMinutes();
        }
    }

    private void updateMinutes() {
        int hour = hourPicker.getValue();
        // Continuing that example, hour 22 on the first day allows minutes 30–59, and hour 8 on
        // the last day allows 0–15; every other hour allows 0–59.
        int min = isFirstDay() && hour == start.get(Calendar.HOUR_OF_DAY) ? start.get(Calendar.MINUTE) : 0;
        int max = isLastDay() && hour == end.get(Calendar.HOUR_OF_DAY) ? end.get(Calendar.MINUTE) : 59;
        setRange(minutePicker, min, max);
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        int current = picker.getValue();
        picker.setMinValue(min);
        // max is never allowed below min, and the old value is clamped into the range; for
        // example, a current value of 5 in a new range of 22–23 becomes 22.
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(current, Math.max(min, max))));
        // Set after the range so the wheel stops at its ends instead of wrapping from the maximum
        // back to the minimum.
        picker.setWrapSelectorWheel(false);
    }

    /**
     * 选中的时间："yyyy-MM-dd HH"（不选分钟时）或 "yyyy-MM-dd HH:mm"
     */
    String getSelectedTime() {
        // The copy starts at midnight of the chosen day, so only the hour (and minute) fields need
        // to be set, and seconds stay at zero.
        Calendar selected = (Calendar) days.get(dayPicker.getValue()).clone();
        selected.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        if (withMinute) {
            selected.set(Calendar.MINUTE, minutePicker.getValue());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(selected.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA).format(selected.getTime());
    }

    private NumberPicker picker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // tapping a number does not bring up the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, so 5 shows as "05". The day wheel's displayed names are used
                // in place of this formatter.
                return String.format(Locale.US, "%02d", value);
            }
        });
        return picker;
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView label(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(dp(2), 0, dp(10), 0);
        return view;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 70 dp at density 2.625 is 183.75, plus 0.5
        // gives 184.25, which truncates to 184.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
