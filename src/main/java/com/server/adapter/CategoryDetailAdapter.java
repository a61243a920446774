/*
 * Wraps another RecyclerView adapter and adds header and footer rows around its items. Positions
 * run headers first, then inner items, then footers. Each header or footer gets its own view type,
 * used as its SparseArray key, and onCreateViewHolder wraps the stored view. Other positions are
 * shifted by the header count and passed to the inner adapter.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.server.holder.MyViewHolder;

public class CategoryDetailAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private LayoutInflater inflater;
    private static final int ITEM_FOOTER = 200000;
    private RecyclerView.Adapter innerAdapter;
    private Context mContext;
    private SparseArray<View> headerViews = new SparseArray<View>();
    private SparseArray<View> footerViews = new SparseArray<View>();

    public CategoryDetailAdapter(Context context, RecyclerView.Adapter adapter) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.innerAdapter = adapter;
    }

    public void addFooterView(View v) {
        // Footer keys run upward from ITEM_FOOTER, so the first footer has view type 200000 and
        // the second 200001; the inner adapter's view types must not use these values.
        footerViews.put(ITEM_FOOTER + footerViews.size(), v);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with no headers, 5 inner items and 2 footers: position 5 gives
        // footerViews.keyAt(0), the first footer key, while position 3 gives the inner adapter's
        // type for its item 3.
        if (isHeaderPosition(position)) return headerViews.keyAt(position);
        else if (isFooterPosition(position))
            return footerViews.keyAt(position - headerViews.size() - innerAdapter.getItemCount());
        else return innerAdapter.getItemViewType(position - headerViews.size());
    }

    public boolean isFooterPosition(int position) {
        return headerViews.size() + innerAdapter.getItemCount() <= position;
    }

    public boolean isHeaderPosition(int position) {
        return headerViews.size() > position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header and footer rows are ready-made views with nothing to bind.
        if (isHeaderPosition(position) || isFooterPosition(position)) return;
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null)
            return new MyViewHolder(headerViews.get(viewType));
        else if (footerViews.get(viewType) != null)
            return new MyViewHolder(footerViews.get(viewType));
        // The inner adapter must create MyViewHolder instances, because its result is cast to that
        // type.
        return (MyViewHolder) innerAdapter.onCreateViewHolder(parent, viewType);
    }
}
