/*
 * Shows posted tasks as RecyclerView rows with image, release time, amount, state description and
 * title, and forwards row taps to an optional listener. The adapter registers itself as each row's
 * click handler when the row is created. Each bind fills the row and tags it with its position,
 * and onClick reads that tag to report which row was tapped. The caller's list is held by
 * reference.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.RelaxPostListBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class RelaxNoPassAdapter extends RecyclerView.Adapter<RelaxNoPassAdapter.MyRollRecyclerViewHolder>
        implements View.OnClickListener{
    /**
     * Used only to give Glide a context for image loads.
     */
    private Context context;
    /**
     * Null until registered; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * A null list is treated as empty by getItemCount.
     */
    List<RelaxPostListBean.RelaxPostListInfo> items;
    public RelaxNoPassAdapter(Context context, List<RelaxPostListBean.RelaxPostListInfo> items) {
        this.context=context;
        this.items=items;
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never indexes into it.
        return items != null ? items.size() :0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        //绑定数据
        String image=items.get(position).getImage();
        String date_added=items.get(position).getDate_added();
        String money=items.get(position).getMoney();
        String title=items.get(position).getTitle();
        String state_desc=items.get(position).getState_desc();

        // no_banner is shown during loading and on failure, so a reused row does not keep the
        // previous image.
        Glide.with(context).load(image)
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .into(holder.image);
        // The release date follows a fixed label; a null date would show as the text null, because
        // of how string concatenation works.
        holder.timeText.setText("发布时间:"+date_added);
        holder.moneyText.setText(money);
        holder.stateText.setText(state_desc);
        holder.titleText.setText(title);
        // Updated on every bind because holders are recycled; onClick depends on this value.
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
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_no_pass_item, null);
        //将创建的View注册点击事件
        MyRollRecyclerViewHolder viewHolder=new MyRollRecyclerViewHolder(view);
        // The same adapter instance handles every row's click, and the tag identifies which row
        // was tapped.
        view.setOnClickListener(this);//注册一下点击事件
        return viewHolder;
    }

    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;

    }
    /**
     * Looks up the row's child views once per inflation so that binding only sets content.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        //声明组件
        TextView timeText;
        TextView stateText;
        RoundImageView image;
        TextView titleText;
        TextView moneyText;
        public MyRollRecyclerViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            stateText=(TextView)view.findViewById(R.id.tvState);
            image=(RoundImageView)view.findViewById(R.id.ivImg);
            titleText=(TextView)view.findViewById(R.id.tvName);
            moneyText=(TextView)view.findViewById(R.id.tvMoney);
        }
    }
}
