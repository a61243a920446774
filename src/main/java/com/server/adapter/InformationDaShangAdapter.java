/*
 * Lists reward records. Each row shows an avatar loaded by Glide, a user name, a converted time
 * and the amount with a yuan sign. Rows are created with the adapter as their click listener,
 * binding stores the position in the row's tag, and onClick passes that position to the listener
 * registered through setOnItemClickListener. The list is read directly on every bind, so it must
 * not shrink without notifying the adapter.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.InformationServerBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InformationDaShangAdapter extends RecyclerView.Adapter<InformationDaShangAdapter.MyRollRecyclerViewHolder>  implements View.OnClickListener {
    private Context context;
    List<InformationServerBean.DataBean.DaShangInfo> rewardInfos;
    
    
    public InformationDaShangAdapter(Context context, List<InformationServerBean.DataBean.DaShangInfo> rewardInfos) {
        this.context = context;
        this.rewardInfos = rewardInfos;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return  rewardInfos != null ? rewardInfos.size(): 0;
    }
    
    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
       String headimg = rewardInfos.get(position).getHeadimg();
        String user_name = rewardInfos.get(position).getUser_name();
        String reward_time = rewardInfos.get(position).getReward_time();
        String reward_money = rewardInfos.get(position).getReward_money();
        // The raw reward time is passed through DensityUtil.serverToClientTime2, and only its
        // result is displayed.
        String s = DensityUtil.serverToClientTime2(reward_time);
        Glide.with(context).load(headimg).into(holder.avatar);
        holder.userName.setText(user_name);
        holder.time.setText(s);
        // A space separates the sign from the amount, so a value of "12.5" shows as "¥ 12.5". A
        // null amount shows as "¥ null" because string concatenation turns null into that text.
        holder.money.setText("¥ "+reward_money);
        holder.itemView.setTag(position);
    }
    
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意這裡使用getTag方法獲取preocation
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the row's XML layout parameters apply while
        // leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashang_item, parent, false);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }
    
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView userName;
        TextView money;
        TextView time;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.ivICon);
            userName = (TextView) itemView.findViewById(R.id.tvUserName);
            money = (TextView) itemView.findViewById(R.id.tvMoney);
            time = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
    
    /**
     * Null until a listener is set; onClick does nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    
    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
