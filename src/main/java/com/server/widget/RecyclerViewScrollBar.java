/*
 * Draws a pill-shaped grey track and, once a RecyclerView is bound, an orange thumb whose length
 * and position come from that list's horizontal scroll range, extent and offset. bindRecyclerView
 * attaches a listener that only invalidates, so each scroll redraws from freshly computed values
 * and nothing is cached. Without a bound list, or while the list reports no range, only the track
 * is drawn.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向列表下面的滚动指示条：灰色底槽里一段橙色滑块，位置和长度跟着绑定的 RecyclerView 横向滚动变化
 */
public class RecyclerViewScrollBar extends View {

    private RecyclerView recyclerView;
    private Paint trackPaint;
    private Paint thumbPaint;
    private RectF rect = new RectF();

    /**
     * Kept as one field instance so the same object can be removed when another RecyclerView is
     * bound.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            invalidate();
        }
    };

    public RecyclerViewScrollBar(Context context) {
        this(context, null);
    }

    public RecyclerViewScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.rgb(230, 230, 230));
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.rgb(255, 140, 0));
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // Binding the same list again returns early, so the listener is never added twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        rect.set(0, 0, w, h);
        // A corner radius of half the height gives both ends semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, trackPaint);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // A range of 0, e.g. a list with no items or not yet laid out, would divide by zero below.
        if (range <= 0) {
            return;
        }
        // Example: w = 200, range = 1000, extent = 250 gives a 50px thumb; min caps it at w if
        // extent ever exceeds range.
        float thumbWidth = Math.min(w, w * extent / range);
        float maxOffset = range - extent;
        // Continuing the example, maxOffset = 750 and offset = 375 give left = 150 * 375 / 750 =
        // 75. When maxOffset is 0 the content fits and the thumb stays at the left.
        float left = maxOffset > 0 ? (w - thumbWidth) * offset / maxOffset : 0;
        rect.set(left, 0, left + thumbWidth, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, thumbPaint);
    }
}
