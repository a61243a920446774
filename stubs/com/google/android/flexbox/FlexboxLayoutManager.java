// Stand-in for Google's FlexboxLayoutManager (com.google.android:flexbox, not available here): a
// RecyclerView.LayoutManager that lays items out in rows (flex-wrap: wrap, row direction) and
// shares each row's spare width among its items in proportion to LayoutParams.flexGrow. It lays
// out every item (no recycling of off-screen rows), which suits the short lists it is used for,
// and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) lp);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            if (!row.isEmpty() && rowWidth + w > available) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += w;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }

        int top = getPaddingTop();
        for (List<View> r : rows) {
            int used = 0;
            float grow = 0;
            for (View v : r) {
                used += outerWidth(v);
                grow += ((LayoutParams) v.getLayoutParams()).getFlexGrow();
            }
            int spare = available - used;
            if (grow > 0 && spare > 0) {
                for (View v : r) {
                    float g = ((LayoutParams) v.getLayoutParams()).getFlexGrow();
                    if (g > 0) {
                        int target = getDecoratedMeasuredWidth(v) + (int) (spare * g / grow);
                        int decorations = getDecoratedMeasuredWidth(v) - v.getMeasuredWidth();
                        v.measure(View.MeasureSpec.makeMeasureSpec(target - decorations, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                    }
                }
            }
            int left = getPaddingLeft();
            int rowHeight = 0;
            for (View v : r) {
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                int w = getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
                int h = getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
                layoutDecoratedWithMargins(v, left, top - scrollOffset, left + w, top - scrollOffset + h);
                left += w;
                rowHeight = Math.max(rowHeight, h);
            }
            top += rowHeight;
        }
        contentHeight = top + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int delta = target - scrollOffset;
        offsetChildrenVertical(-delta);
        scrollOffset = target;
        return delta;
    }

    private int outerWidth(View v) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexGrow;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            flexGrow = source.flexGrow;
        }

        public float getFlexGrow() {
            return flexGrow;
        }

        /** Share of the row's spare width this item takes (0 = keep its own width). */
        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }
    }
}
