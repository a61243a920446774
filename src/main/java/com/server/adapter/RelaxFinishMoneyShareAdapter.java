/*
 * Shows a list of share-task records as RecyclerView rows and passes a tap on any row to an
 * optional listener along with the row's position. onCreateViewHolder inflates a row and makes the
 * adapter itself that row's click handler. onBindViewHolder fills the row with the record's time,
 * image, state, title and income, and stores the position in the row's tag. onClick reads that tag
 * back to report which row was tapped. The constructor keeps the caller's list reference as given,
 * so later changes to that list show after the adapter is notified.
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

public class RelaxFinishMoneyShareAdapter extends RecyclerView.Adapter<RelaxFinishMoneyShareAdapter.MyRollRecyclerViewHolder>
        implements View.OnClickListener{
    /**
     * Used only as the Glide context when loading row images in onBindViewHolder.
     */
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never indexes into it.
     */
    List<RelaxShareListBean.RelaxShareListInfo> items;
    public RelaxFinishMoneyShareAdapter(Context context, List<RelaxShareListBean.RelaxShareListInfo> items) {
        this.context=context;
        this.items=items;
    }
    @Override
    public int getItemCount() {
        // A null or empty list both yield zero rows.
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
        // The time gets a fixed label prefix; a null task_time would show as the label followed by
        // the word null, because Java string concatenation renders null that way.
        holder.timeText.setText("投放时间:"+task_time);
        // The no_banner drawable is shown while loading and again if the load fails, so a recycled
        // row does not keep the previous row's picture.
        Glide.with(context).load(image)
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .into(holder.image);
        holder.stateText.setText(state);
        holder.titleText.setText(title);
        holder.moneyText.setText(moneyText);
        // The tag is reset on every bind because a holder is reused for different positions, and
        // onClick depends on it holding the current position.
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
        // The tag is the Integer stored in onBindViewHolder; the cast unboxes it to the row
        // position.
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
        // One adapter instance handles clicks for every row; rows are told apart only by their
        // tags.
        view.setOnClickListener(this);//注册一下点击事件
        return viewHolder;
    }

    /**
     * Can be called at any time; onClick reads the field when a tap happens, so the new listener
     * applies to the next tap.
     */
    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;

    }
    /**
     * Looks up the row's five child views once per inflated row, so binding does not search the
     * view tree each time.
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
