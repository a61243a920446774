/*
 * Builds rows from the fresh_order_item layout without any backing data list. Each holder only
 * locates the row's nested RecyclerView, and binding only records the row position in the view
 * tag. This class attaches no layout manager or adapter to that nested RecyclerView.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalor.ss.R;

public class FreshOrderReceiverAdapter extends RecyclerView.Adapter<FreshOrderReceiverAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    public FreshOrderReceiverAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_order_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyView);
        }
    }
}
