/*
 * Caches each child found by id in a SparseArray so repeated get calls skip findViewById; an id
 * with no match is stored as null and searched again on the next call.
 */
package com.server.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：get(id) 找条目里的子视图，找过的缓存起来
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<View>();

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    public View get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
