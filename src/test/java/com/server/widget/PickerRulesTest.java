/*
 * Opens the time, date and wheel pickers on a bare activity and drives them with clicks and
 * synthetic touches, collecting each value they report in picked. wheels finds the NumberPicker
 * columns inside a dialog so their ranges and displayed values can be read. tap sends a down event
 * and an up event at one point.
 */
package com.server.widget;

import static com.server.widget.WidgetRulesTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.server.bean.Pickers;
import com.server.calendar.MyCalendarView;
import com.server.time.TimeHourSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Ranges and returned texts of the time and date pickers the order and post screens use. */
@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh activity and an
     * empty result list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> picked = new ArrayList<>();

    /**
     * Collects NumberPickers depth-first in child order, so their order in the list follows the
     * view tree.
     */
    private static List<NumberPicker> wheels(View root, List<NumberPicker> into) {
        if (root instanceof NumberPicker) {
            into.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void tap(View view, float x, float y) {
        // Both events share the down time, and the up comes 50 ms later.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void hourSelectorOffersDaysFromStartToEndAndReturnsDateHour() {
        // A start at 22:30 on May 1 and an end at 10:00 on May 3 give three day entries; on the
        // first day only hours 22 and 23 remain, since 22:30 counts from hour 22.
        TimeHourSelector selector = new TimeHourSelector(activity, picked::add, "2030-05-01 22:30", "2030-05-03 10:00");
        selector.show();
        List<NumberPicker> w = wheels(selector.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(2, w.size());
        assertEquals(Arrays.asList("05月01日", "05月02日", "05月03日"), Arrays.asList(w.get(0).getDisplayedValues()));
        assertEquals(22, w.get(1).getMinValue());
        assertEquals(23, w.get(1).getMaxValue());
        find(selector.getWindow().getDecorView(), "确定").performClick();
        // Confirming without moving reports the first day and first hour as yyyy-MM-dd HH, and the
        // dialog closes.
        assertEquals(Arrays.asList("2030-05-01 22"), picked);
        assertFalse(selector.isShowing());

        // an end before the start leaves only the start
        TimeHourSelector late = new TimeHourSelector(activity, picked::add, "2030-05-01 22:30", "2030-04-01");
        late.show();
        w = wheels(late.getWindow().getDecorView(), new ArrayList<>());
        // Only one day is left, at index 0, and the start hour 22 is the last hour on offer.
        assertEquals(0, w.get(0).getMaxValue());
        assertEquals(22, w.get(1).getMaxValue());
    }

    @Test
    public void hourMinutePickerKeepsToRangeAndPadsTwoDigits() {
        // Both selections fall outside the 9:30 to 23:00 range: 9:05 lies before it and 23:45
        // after it, and each is moved to the nearest bound.
        for (int[] c : new int[][]{{9, 5}, {23, 45}}) {
            ShiFengTimePicker picker = new ShiFengTimePicker(activity, 3);
            picker.setRangeStart(9, 30);
            picker.setRangeEnd(23, 0);
            picker.setSelectedItem(c[0], c[1]);
            picker.setWheelModeEnable(false);
            // Hour and minute arrive already padded to two digits, so nine o'clock is reported as
            // 09.
            picker.setOnTimePickListener((hour, minute) -> picked.add(hour + ":" + minute));
            picker.show();
            // The hour wheel starts at 9, the hour of the range start.
            assertEquals(9, wheels(picker.getWindow().getDecorView(), new ArrayList<>()).get(0).getMinValue());
            find(picker.getWindow().getDecorView(), "确定").performClick();
            assertFalse(picker.isShowing());
        }
        assertEquals(Arrays.asList("09:30", "23:00"), picked);
    }

    @Test
    public void calendarTapReportsYearMonthAndDay() {
        MyCalendarView calendar = new MyCalendarView(activity);
        calendar.setClickDataListener((y, m, d) -> picked.add(y + "-" + m + "-" + d));
        // A width of 700 px gives seven columns of 100 px, which the tap coordinates below rely
        // on.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        // Rows are 40 dp high; the first two rows are not dates, and the second holds the weekday
        // names.
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before day 1 number its DAY_OF_WEEK minus 1; if the 1st is a Wednesday (4),
        // the 15th sits at index 3 + 14 = 17, date row 2, column 3.
        int index = now.get(Calendar.DAY_OF_WEEK) - 1 + 15 - 1; // day 15, weeks start on Sunday
        tap(calendar, 50, row * 1.5f); // the weekday row is no day
        // Taps the centre of the cell: column times 100 plus half a column, and the date row
        // offset by the two leading rows plus half a row.
        tap(calendar, (index % 7) * 100 + 50, (index / 7 + 2.5f) * row);
        // The month is reported one-based, and only the date tap counts; the tap on the weekday
        // row reports nothing.
        assertEquals(Arrays.asList(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-15"), picked);
    }

    @Test
    public void wheelTapSelectsNeighbourAndDragStopsAtEnds() {
        PickerScrollView wheel = new PickerScrollView(activity);
        List<Pickers> items = new ArrayList<>();
        for (String text : new String[]{"08:00", "08:10", "08:20", "08:30"}) {
            items.add(new Pickers(text, 2030));
        }
        wheel.setData(items);
        wheel.setOnSelectListener(p -> picked.add(p.getShowConetnt()));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 500);
        tap(wheel, 100, 350); // one row below the middle
        long t = SystemClock.uptimeMillis();
        // Pressing at 450 and dragging far above the top goes past the last item; the wheel stops
        // at the end, 08:30, rather than wrapping.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 450, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, -1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -1000, 0));
        // The negative index is clamped to the first item, so the centre tap at 250 then reports
        // 08:00.
        wheel.setSelected(-5);
        tap(wheel, 100, 250);
        assertEquals(Arrays.asList("08:10", "08:30", "08:00"), picked);
    }
}
