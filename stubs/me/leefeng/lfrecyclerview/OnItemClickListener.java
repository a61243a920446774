// Stand-in for LFRecyclerView's item click callback (me.leefeng:lfrecyclerview, not available here).
// LFRecyclerView calls it with the position in the caller's own adapter (headers not counted).
package me.leefeng.lfrecyclerview;

public interface OnItemClickListener {
    void onClick(int position);

    void onLongClick(int position);
}
