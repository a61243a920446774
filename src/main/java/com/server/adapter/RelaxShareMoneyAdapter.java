/*
 * Fills a RecyclerView with a fixed number of rows inflated from the detail-row layout and binds
 * no record data to them. Each bind only tags the row with its position. The holder keeps no child
 * views, and no click handler is attached to the rows.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalor.ss.R;

public class RelaxShareMoneyAdapter extends RecyclerView.Adapter<RelaxShareMoneyAdapter.MyRollRecyclerViewHolder>{
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    public RelaxShareMoneyAdapter(Context context) {
        this.context=context;
    }
    @Override
    public int getItemCount() {
        // The count is a constant ten, independent of any data, so positions 0 through 9 are
        // bound.
        return 10;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        // Only the position tag is set, so each row shows whatever the inflated layout contains by
        // default.
        holder.itemView.setTag(position);//标记位置
    }

    /**
     *
     * 点击事件
     *
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the detail-list adapter, but none of its text views are
        // filled here.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_ming_xi_item, null);
        MyRollRecyclerViewHolder viewHolder=new MyRollRecyclerViewHolder(view);
        return viewHolder;
    }

    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;

    }
    /**
     * Holds only the root view; no child views are looked up.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        public MyRollRecyclerViewHolder(View view) {
            super(view);
        }
    }
}
