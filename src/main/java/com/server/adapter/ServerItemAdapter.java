/*
 * Adapter that shows a list of strings, one TextView per row. Whether a comma is appended depends
 * on the list size. Each bind stores the row position in the view tag, and the adapter's own
 * onClick passes that position to the registered listener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalor.ss.R;

import java.util.ArrayList;

public class ServerItemAdapter extends RecyclerView.Adapter<ServerItemAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener{

    private OnItemClickListener mOnItemClickListener = null;
    private ArrayList<String> Datas;
    private Context mContext;

    public ServerItemAdapter(Context context,ArrayList<String> data) {
        this.mContext = context;
        this.Datas = data;
    }

    @Override
    public int getItemCount() {
        return Datas != null ? Datas.size() : 0;
    }

    /**
     * Uses the position as the id, so ids change whenever items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        String url = Datas.get(position);
        // The first test is implied by the second, so a comma is added only when there are six or
        // more items. It is then added to every row, the last included: 6 items give "a," through
        // "f,", while 5 items get none.
        if (Datas.size()>1&&Datas.size()>5) {
            holder.textView.setText(Datas.get(position).toString()+",");
        }else {
            holder.textView.setText(Datas.get(position).toString());
        }

        // onClick casts this tag to int to find the tapped row.
        holder.itemView.setTag(position);
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item_listview, parent,false);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        // The adapter is the click listener of every row and looks up the row index through the
        // tag.
        view.setOnClickListener(this);
        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvText);
        }
    }


    @Override
    public void onClick(View view) {
  /*在RecyclerView的onBindViewHolder函数中对Item View进行了设置Tag，这里就可以通过getTag方法获得当前点击Item的索引，
  *从而在回调函数中处理点击事件。
  */
        if (mOnItemClickListener != null) {
            // Does nothing unless setOnItemClickListener has supplied a listener.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
