/*
 * Draws a vertical wheel of Pickers labels, five rows tall, with the selected item centred between
 * two lines and its neighbours fading with distance. Touch moves drive two shared fields: moveLen,
 * the wheel's pixel offset, and selectedIndex. selectedIndex changes whenever the offset passes
 * half a row, which keeps moveLen near the centre. On release the offset returns to 0, a tap
 * without movement selects the tapped row, and the listener gets the current item. setData and
 * setSelected change the selection without calling the listener.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.server.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：竖直排列的一列文字，中间一行为选中项，上下拖动换选中项。
 * 手指松开后停在最近的一项上，并把选中的 Pickers 交给 onSelectListener；
 * setSelected(int) 只设置选中项，不回调。
 */
public class PickerScrollView extends View {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    /**
     * Rows shown on each side of the selected one; the view is 2*2+1 = 5 rows tall.
     */
    private static final int VISIBLE_HALF = 2;

    private List<Pickers> dataList = new ArrayList<Pickers>();
    private int selectedIndex;
    /**
     * Pixel offset of the drawn rows from their resting place, positive downward; the move
     * handling keeps it within about half a row, and release resets it to 0.
     */
    private float moveLen;
    private float lastY;
    /**
     * Set by any ACTION_MOVE in the current gesture; decides whether the release counts as a tap.
     */
    private boolean moved;
    private Paint selectedPaint;
    private Paint normalPaint;
    private Paint linePaint;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.rgb(51, 51, 51));
        selectedPaint.setTextSize(17 * density);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.rgb(170, 170, 170));
        normalPaint.setTextSize(14 * density);
        linePaint = new Paint();
        linePaint.setColor(Color.rgb(225, 225, 225));
        linePaint.setStrokeWidth(density);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.mSelectListener = listener;
    }

    public void setData(List<Pickers> datas) {
        // The given list is kept by reference and the selection goes back to the first item; null
        // becomes an empty list.
        dataList = datas == null ? new ArrayList<Pickers>() : datas;
        selectedIndex = 0;
        moveLen = 0;
        invalidate();
    }

    /**
     * 选中第 selected 项（超出范围时取最近的一项）
     */
    public void setSelected(int selected) {
        if (dataList.isEmpty()) {
            selectedIndex = 0;
        } else {
            // Clamped into range: on 4 items, setSelected(10) selects index 3 and setSelected(-2)
            // selects 0.
            selectedIndex = Math.max(0, Math.min(selected, dataList.size() - 1));
        }
        moveLen = 0;
        invalidate();
    }

    /**
     * Row height is the view height divided by 5; before the view has a height it falls back to 40
     * dp.
     */
    private float itemHeight() {
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return h > 0 ? h / (float) (VISIBLE_HALF * 2 + 1) : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is five rows of 40 dp, 400 px at density 2; resolveSize keeps it unless
        // the parent's height spec rules it out.
        int defaultHeight = (int) (40 * getResources().getDisplayMetrics().density * (VISIBLE_HALF * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // One extra row is drawn on each side so a row sliding in during a drag is already
        // visible.
        for (int offset = -VISIBLE_HALF - 1; offset <= VISIBLE_HALF + 1; offset++) {
            int index = selectedIndex + offset;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            String text = dataList.get(index).getShowConetnt();
            if (text == null) {
                continue;
            }
            // With itemHeight 80, centerY 200 and moveLen 30, the row at offset -1 is drawn at
            // 150.
            float y = centerY + offset * itemHeight + moveLen;
            Paint paint = offset == 0 ? selectedPaint : normalPaint;
            // Opacity falls linearly to 0 at three rows from the centre: a row 80 px off centre,
            // with itemHeight 80, has distance 1/3 and alpha 170.
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_HALF + 1));
            paint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
        }
        // The paints are shared by all rows, so their alpha is reset for the next draw.
        selectedPaint.setAlpha(255);
        normalPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the view does not handle the touch, so nothing can be selected.
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                moved = true;
                // 拖过半行就换到相邻的一项
                while (moveLen > itemHeight / 2 && selectedIndex > 0) {
                    // Each step moves the selection by one item and shifts the offset by one row.
                    // With itemHeight 80, moveLen 130 goes 130 to 50 to -30, two items earlier.
                    selectedIndex--;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && selectedIndex < dataList.size() - 1) {
                    selectedIndex++;
                    moveLen += itemHeight;
                }
                // 到头后不再继续拖
                if (selectedIndex == 0 && moveLen > 0) {
                    moveLen = 0;
                }
                if (selectedIndex == dataList.size() - 1 && moveLen < 0) {
                    moveLen = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // 点击上下的项直接选中它
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // A tap's distance from the centre is rounded to whole rows. With height 400
                    // and itemHeight 80, a tap at y 330 gives round(1.625) = 2, two items below,
                    // clamped to the list.
                    selectedIndex = Math.max(0, Math.min(selectedIndex + offset, dataList.size() - 1));
                }
                // Any leftover drag offset is dropped, not animated, so the wheel jumps to rest on
                // the selected row.
                moveLen = 0;
                invalidate();
                // Runs on every UP or CANCEL, even when the selection did not change.
                performSelect();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void performSelect() {
        // Nothing is reported without a listener or with an empty list.
        if (mSelectListener == null || dataList.isEmpty()) {
            return;
        }
        mSelectListener.onSelect(dataList.get(selectedIndex));
    }
}
