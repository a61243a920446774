/*
 * Computes per-item offsets for a RecyclerView grid from each item's adapter position, so that
 * spanCount columns get equal gaps and, with includeEdge, equal outer margins as well.
 */
package com.server.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距分隔：spanCount 列，每格之间 spacing 像素；includeEdge 为 true 时四周也留同样的边
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // The column comes from the position alone, so every item is assumed to take one span.
        // With includeEdge, spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets
        // of 30/10, 20/20 and 10/30, so each item gets 40 in total and each inner gap is 10 + 20 =
        // 30.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the same split gives 0/20, 10/10 and 20/0, so inner gaps are still 30
            // and the outer sides get none. Here the first row gets no top offset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
