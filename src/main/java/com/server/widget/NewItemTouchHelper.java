/*
 * Long-press drag-to-reorder for an adapter shown from a list of strings. onMove walks the dragged
 * entry, one swap at a time, to the target position in that list and reports the move to the
 * adapter. The dragged row is drawn at 70% opacity. When the drag ends the row is restored and the
 * whole adapter is rebound. Swiping is off.
 */
package com.server.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * 图片列表的拖动排序：长按一张图片后拖到新位置，列表里的顺序跟着交换
 */
public class NewItemTouchHelper extends ItemTouchHelper.Callback {

    private RecyclerView.Adapter adapter;
    private List<String> images;

    public NewItemTouchHelper(Context context, RecyclerView.Adapter adapter, List<String> images) {
        this.adapter = adapter;
        // The list is kept by reference, so each move reorders the caller's own list in place.
        this.images = images;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A negative position means a holder not bound to an adapter position, so the move is
        // refused.
        if (from < 0 || to < 0) {
            return false;
        }
        // 只交换给定列表里存在的位置
        if (from < images.size() && to < images.size()) {
            // Adjacent swaps shift every entry in between by one. Moving from 1 to 4 turns
            // [a,b,c,d,e] into [a,c,d,e,b]; it does not just exchange two entries.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(images, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(images, i, i - 1);
                }
            }
        }
        adapter.notifyItemMoved(from, to);
        // Returning true tells ItemTouchHelper the move happened, so dragging continues from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.setAlpha(0.7f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(final RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the opacity set in onSelectedChanged; recycled views would otherwise keep it.
        viewHolder.itemView.setAlpha(1.0f);
        // 拖动结束后重新绑定，条目里记下的位置随新顺序更新
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
