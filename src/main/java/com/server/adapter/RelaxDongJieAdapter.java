/*
 * Shows ten rows inflated from a detail item layout without binding any data to them; the row
 * count is fixed and does not depend on any list.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalor.ss.R;

public class RelaxDongJieAdapter extends RecyclerView.Adapter<RelaxDongJieAdapter.MyRollRecyclerViewHolder> {
    private Context context;
    private RelaxDongJieAdapter.OnItemClickListener mOnItemClickListener = null;
    public RelaxDongJieAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is always ten, whatever data exists.
        return 10;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {

        // Only the position tag is set, since the holder keeps no child views to fill.
        holder.itemView.setTag(position);
    }

    @Override
    public RelaxDongJieAdapter.MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this same layout, so all ten rows look the same.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_ming_xi_item,null);
        RelaxDongJieAdapter.MyRollRecyclerViewHolder holder = new RelaxDongJieAdapter.MyRollRecyclerViewHolder(view);

        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public MyRollRecyclerViewHolder(View view) {
            super(view);
        }
    }

    public void setOnItemClickListener(RelaxDongJieAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
