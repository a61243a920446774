/*
 * Builds a dialog holding six NumberPicker wheels for year, month, day, hour, minute and second,
 * under a bar with cancel, title and submit. The submit tap turns the wheel values into a Date and
 * hands it to the listener. The Builder collects every setting, and the dialog keeps the Builder
 * itself. Its listener, cyclic and type values are read again at click time, in updateDays and in
 * getSelectedDate. The year and month wheels call updateDays, so the day wheel's upper bound
 * always matches the chosen month.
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

import java.util.Calendar;
import java.util.Date;

/**
 * 滚轮日期时间选择框（年 月 日 时 分 秒，setType 决定显示哪几列）。由 Builder 配置，
 * "确定"后把选中的时间交给 OnTimeSelectListener。开始选中当前时间（超出年份范围时取范围内最近的一年）。
 */
public class MyTimePickerView extends Dialog {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Index order 0..5 matches pickers, Builder.type and Builder.labels, and getSelectedDate
     * relies on that shared order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    /**
     * All six pickers are created even when type hides a column, so pickers[0..2] always exist for
     * updateDays and getSelectedDate.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];

    private MyTimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // A window feature must be requested before content is set, which is why buildContent,
        // which ends in setContentView, runs after this.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(builder.outSideCancelable);
        setCancelable(true);
        buildContent();
    }

    private void buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        // Cancel and submit use 4sp less than the title, so the default titleSize of 18 gives them
        // 14sp.
        TextView cancel = text(builder.cancelText, builder.cancelColor, builder.titleSize - 4);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(builder.titleText, builder.titleColor, builder.titleSize);
        final TextView submit = text(builder.submitText, builder.submitColor, builder.titleSize - 4);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers keep their values after dismiss, so getSelectedDate still reads the
                // chosen time here.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(getSelectedDate(), submit);
                }
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(dp(70), dp(44)));
        top.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1));
        top.addView(submit, new LinearLayout.LayoutParams(dp(70), dp(44)));
        root.addView(top);
        View line = new View(context);
        line.setBackgroundColor(Color.rgb(230, 230, 230));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        // Clamps the current year into the range, e.g. current year 2030 with range 1900..2020
        // gives max(1900, min(2030, 2020)) = 2020. When startYear > endYear the result is
        // startYear.
        int year = Math.max(builder.startYear, Math.min(now.get(Calendar.YEAR), builder.endYear));
        // Calendar.MONTH is zero-based, while the month wheel shows 1..12.
        int[] initial = {year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        int[] mins = {builder.startYear, 1, 1, 0, 0, 0};
        // The year maximum is never below startYear, so setMaxValue never gets a value under the
        // minimum. Day starts at 31, and updateDays narrows it afterwards.
        int[] maxs = {Math.max(builder.startYear, builder.endYear), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            final NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(mins[i]);
            picker.setMaxValue(maxs[i]);
            picker.setValue(initial[i]);
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            // The year is shown as is, and every other column is zero-padded, e.g. 5 becomes "05",
            // or "05" + label when labels sit on each item.
            final boolean twoDigits = i > 0;
            // With centerLabel the label is a separate TextView after the wheel instead of being
            // appended to every value.
            final boolean labelOnEachItem = !builder.centerLabel;
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    String text = twoDigits && value < 10 ? "0" + value : String.valueOf(value);
                    return labelOnEachItem ? text + label : text;
                }
            });
            picker.setWrapSelectorWheel(builder.cyclic);
            pickers[i] = picker;
            // Hidden columns are never added to the layout, but their pickers still hold today's
            // values.
            if (builder.type[i]) {
                wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (builder.centerLabel) {
                    TextView labelView = text(label, Color.DKGRAY, builder.contentSize);
                    wheels.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // The year matters as well as the month because February's length depends on leap years.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        pickers[0].setOnValueChangedListener(monthChange);
        pickers[1].setOnValueChangedListener(monthChange);
        // The first call fits the day wheel to the starting month, e.g. a 29th in a clamped
        // non-leap year becomes 28.
        updateDays();
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        // In dialog mode the default window placement is kept. Otherwise the window sits at the
        // bottom at full width.
        if (window != null && !builder.dialog) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * 日列的天数跟着年和月变
     */
    private void updateDays() {
        // clear() drops the current time, so only the year, month and day set below decide the
        // result. Day 1 keeps the date valid for any month.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        // For example, 2024 and month 2 give 29. If the day wheel showed 31, it drops to 29.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        NumberPicker dayPicker = pickers[2];
        int current = dayPicker.getValue();
        dayPicker.setMaxValue(max);
        dayPicker.setValue(Math.min(current, max));
        // The cyclic setting is applied again after the range changes.
        dayPicker.setWrapSelectorWheel(builder.cyclic);
    }

    /**
     * The year, month and day always come from the wheels, even when hidden, which means today's
     * values unless changed. So type {true,true,true,false,false,false} yields midnight of the
     * chosen day.
     */
    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() leaves the milliseconds at zero.
        calendar.clear();
        for (int i = 0; i < 6; i++) {
            int value = pickers[i].getValue();
            // 不显示的列：年月日取选中值，时分秒取 0
            if (!builder.type[i] && i >= 3) {
                value = 0;
            }
            // The month goes back to Calendar's zero-based form.
            calendar.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        return calendar.getTime();
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 70dp at density 2.75 gives 192.5 + 0.5, which is 193.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener listener;
        /**
         * One flag per column in FIELDS order. All are shown by default.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private int contentSize = 18;
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        /**
         * The default selectable year range is 1900..2100.
         */
        private int startYear = 1900;
        private int endYear = 2100;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        /**
         * false by default, so the picker appears as a bottom sheet unless isDialog(true) is set.
         */
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 显示哪几列：年 月 日 时 分 秒 */
        public Builder setType(boolean[] type) {
            // The array is stored as is and read at indices 0..5, so it needs at least six
            // entries.
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /** 可选的年份范围 */
        public Builder setRange(int startYear, int endYear) {
            // No ordering is enforced here. buildContent treats endYear below startYear as a
            // single-year range of startYear.
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            // A null label is shown as an empty string.
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        /** true 时单位只在中间显示一次，false 时每一项都带单位 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** true 时显示在屏幕中间，false 时从底部弹出 */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public MyTimePickerView build() {
            return new MyTimePickerView(this);
        }
    }
}
