/*
 * Draws the month held in year and month on a fixed grid. Row 0 holds the title, row 1 the weekday
 * names, and the days start at row 2; each row is 40dp high and each column is a seventh of the
 * width. onMeasure, onDraw and dayAt all use the same firstWeekday, daysInMonth and rowHeight, so
 * drawing and touch map to the same cells.
 */
package com.server.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 当月日历：顶部 "yyyy年M月"，下面星期行（日 到 六）和日期格子，今天画橙色圈。
 * 点一天把它标为选中，并把年、月（1 到 12）、日交给 ClickDataListener。
 */
public class MyCalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private ClickDataListener clickDataListener;
    /**
     * Set once from the clock in the constructor; nothing here changes year or month afterwards.
     */
    private int year;
    private int month; // 0 起
    private int today;
    /**
     * 0 means nothing is selected, since days start at 1; only a tap sets it.
     */
    private int selectedDay;
    private Paint textPaint;
    private Paint titlePaint;
    private Paint circlePaint;
    private Paint selectedPaint;
    /**
     * Where the current touch went down; ACTION_UP checks it against the lift point.
     */
    private float downX, downY;

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        today = now.get(Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        // Copies textPaint, so it keeps anti-aliasing and centred alignment; only the size and
        // colour differ.
        titlePaint = new Paint(textPaint);
        titlePaint.setTextSize(16 * density);
        titlePaint.setColor(Color.BLACK);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.rgb(255, 140, 0));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(1.5f * density);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.rgb(255, 140, 0));
    }

    public void setClickDataListener(ClickDataListener clickDataListener) {
        this.clickDataListener = clickDataListener;
    }

    /**
     * Gives the column of day 1. DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives 0 to 6,
     * matching WEEK, which starts at 日. clear() drops the current time fields so only the set date
     * counts.
     */
    private int firstWeekday() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Gives 28 to 31 for the set month, for example 29 for February in a leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        // Ceiling of (offset + days) / 7. A 31-day month starting in column 6 needs (6+31+6)/7 = 6
        // rows; a 28-day month starting in column 0 needs (0+28+6)/7 = 4.
        return (firstWeekday() + daysInMonth() + 6) / 7;
    }

    private float rowHeight() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds two rows for the title and the weekday line. At density 2 with 5 day rows, that is
        // 80 × 7 = 560 pixels.
        int height = (int) (rowHeight() * (rows() + 2));
        // Width takes what the parent gives. resolveSize lets an exact parent height win and caps
        // the height under AT_MOST.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        // The title is centred in row 0; month + 1 because Calendar months start at 0.
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, baseline(titlePaint, rowHeight / 2), titlePaint);
        // One paint serves both the weekday names and the days, so its colour is reset before each
        // use.
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), baseline(textPaint, rowHeight * 1.5f), textPaint);
        }
        int first = firstWeekday();
        int days = daysInMonth();
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            // Position counted from the first cell of the day rows. With first 3 and day 10, the
            // index is 12, which gives column 5 and day row 1, drawn at cy = rowHeight × 3.5.
            int index = first + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = rowHeight * (index / 7 + 2.5f);
            // The selected day wins over today: it gets a filled circle and white text, and today
            // gets its outline only when not selected.
            if (day == selectedDay) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                if (day == today) {
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
                textPaint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), cx, baseline(textPaint, cy), textPaint);
        }
    }

    private static float baseline(Paint paint, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so subtracting half of (ascent + descent) moves the baseline down
        // until the glyphs' middle sits on centerY.
        return centerY - (fm.ascent + fm.descent) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true keeps this view receiving the later ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                int day = dayAt(event.getX(), event.getY());
                // The day must be positive and the same at both ends, so a slide between cells or
                // one that starts off the grid is ignored.
                if (day > 0 && day == dayAt(downX, downY)) {
                    selectedDay = day;
                    invalidate();
                    if (clickDataListener != null) {
                        // Passes month + 1, so the listener gets 1 to 12.
                        clickDataListener.onClickData(year, month + 1, day);
                    }
                }
                return true;
        }
        // Other actions, such as move and cancel, go to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 坐标处的日期，不在日期格子上时为 0
     */
    private int dayAt(float x, float y) {
        // Before layout the width is 0, so no cell can be found.
        if (getWidth() <= 0) {
            return 0;
        }
        float rowHeight = rowHeight();
        // Subtracting the two header rows makes a touch in the title or weekday rows give a
        // negative row.
        int row = (int) (y / rowHeight) - 2;
        int column = (int) (x / (getWidth() / 7f));
        if (row < 0 || column < 0 || column > 6) {
            return 0;
        }
        // Reverses onDraw's index. With first 3, row 1 and column 5, the day is 7 + 5 − 3 + 1 =
        // 10. Cells before day 1 or past the last day fall outside 1 to daysInMonth and give 0.
        int day = row * 7 + column - firstWeekday() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }
}
