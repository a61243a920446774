/*
 * Shows share-task records in a RecyclerView and forwards row taps to an optional listener. Each
 * created row gets the adapter as its click handler. Each bind writes the record's release time,
 * image, state, title and income into the row and tags the row with its position. onClick turns
 * that tag back into the position it reports. The list passed to the constructor is held by
 * reference rather than copied.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.RelaxShareListBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class RelaxLoadMoneyShareAdapter extends RecyclerView.Adapter<RelaxLoadMoneyShareAdapter.MyRollRecyclerViewHolder>
        implements View.OnClickListener{
    /**
     * Needed only by Glide when loading the row image.
     */
    private Context context;
    /**
     * Null until a listener is registered; taps are silently dropped until then.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * A null list is allowed and is treated as having no rows.
     */
    List<RelaxShareListBean.RelaxShareListInfo> items;
    public RelaxLoadMoneyShareAdapter(Context context, List<RelaxShareListBean.RelaxShareListInfo> items) {
        this.context=context;
        this.items=items;
    }
    @Override
    public int getItemCount() {
        // Returns zero for both a null and an empty list, so binding is never attempted.
        return items != null ? items.size() :0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        //绑定数据
        String task_time=items.get(position).getTask_time();
        String image=items.get(position).getImage();
        String state=items.get(position).getState();
        String title=items.get(position).getTitle();
        String moneyText=items.get(position).getIncome_money();
        // The release time is shown after a fixed label; concatenation turns a null value into the
        // text null.
        holder.timeText.setText("投放时间:"+task_time);
        // no_banner fills the image slot both while loading and on a failed load, so a reused
        // holder does not briefly show a stale picture.
        Glide.with(context).load(image)
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .into(holder.image);
        holder.stateText.setText(state);
        holder.titleText.setText(title);
        holder.moneyText.setText(moneyText);
        // Rewritten on every bind because holders move between positions; onClick trusts this
        // value.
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
        // The tag holds the Integer set at bind time, unboxed here into the position passed to the
        // listener.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_load_money_share_item, null);
        //将创建的View注册点击事件
        MyRollRecyclerViewHolder viewHolder=new MyRollRecyclerViewHolder(view);
        // The adapter is the shared click handler for all rows, and the per-row tag identifies
        // which row was tapped.
        view.setOnClickListener(this);//注册一下点击事件
        return viewHolder;
    }

    /**
     * Replaces any earlier listener; the new one takes effect on the next tap.
     */
    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;

    }
    /**
     * Caches the five child views of a row so findViewById runs once per inflation instead of once
     * per bind.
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
