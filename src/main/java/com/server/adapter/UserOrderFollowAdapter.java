/*
 * Lists order follow-up entries as time and station text. The adapter itself is the click listener
 * for every row. onCreateViewHolder registers it once per inflated view, and onBindViewHolder tags
 * the row with its current position. onClick reads that tag back and passes it to the listener
 * from setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.bean.UserOrderGengBean;
import com.landalor.ss.R;

import java.util.List;

public class UserOrderFollowAdapter extends RecyclerView.Adapter<UserOrderFollowAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    List<UserOrderGengBean.UserOrderGengInfo>orders;
    private LayoutInflater inflater;


    public UserOrderFollowAdapter(Context context, List<UserOrderGengBean.UserOrderGengInfo> result) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.orders = result;
    }

    @Override
    public int getItemCount() {
        if (null != orders ) {

            return orders.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        String time = orders.get(position).getTime();
        String station = orders.get(position).getStation();
        viewHolder.timeView.setText(time);
        viewHolder.stateView.setText(station);

        // The tag is rewritten on each bind, so a recycled row reports its new position. onClick
        // unboxes it with an int cast.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, row clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_order_follow_item, null);
        MyViewHolder holder=new MyViewHolder(view);
        // Registered here rather than in onBindViewHolder, so a row gets the listener once,
        // however often it is rebound. The tag set at bind time tells which position was clicked.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Caches the state and time text views of one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView stateView;
        TextView timeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            stateView=itemView.findViewById(R.id.tvState);
            timeView=itemView.findViewById(R.id.tvTime);


        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
