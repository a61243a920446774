/*
 * Binds posted-order records into rows with an image, a time, a price, a state, a title and a
 * consumed amount, and uses each record's numeric task state to choose which extra views show.
 * Whole-row taps go through the shared onClick, which reads the position tag set in
 * onBindViewHolder. The cancel and edit views in a row get fresh listeners on every bind. Each
 * listener captures the bound position and calls its matching listener when one is set. A null
 * list is shown as an empty list.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.RelaxPostListBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class RelaxAllOrderAdapter extends RecyclerView.Adapter<RelaxAllOrderAdapter.MyRollRecyclerViewHolder>
        implements  View.OnClickListener{
    private Context context;
    private RelaxAllOrderAdapter.OnItemClickListener mOnItemClickListener = null;
    private RelaxAllOrderAdapter.OnItemPayListener mOnItemPayListener = null;
    private RelaxAllOrderAdapter.OnItemCancelListener mOnItemCancelListener = null;
    private RelaxAllOrderAdapter.OnItemEditListener mOnItemEditListener = null;

    /**
     * Kept as passed in; getItemCount treats null as empty, while onBindViewHolder expects an
     * entry at every position it is asked for.
     */
    List<RelaxPostListBean.RelaxPostListInfo> orderList;
    public RelaxAllOrderAdapter(Context context, List<RelaxPostListBean.RelaxPostListInfo> orderList){
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getItemCount() {
        return orderList != null ? orderList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        final String imageStr = orderList.get(position).getImage();
        String timeStr = orderList.get(position).getDate_added();
        String moneyStr = orderList.get(position).getMoney();
        String titleStr = orderList.get(position).getTitle();
        String stateStr = orderList.get(position).getState_desc();
        // The task state only picks the visibility branch below; the text shown in stateText comes
        // from the separate description field.
        int stateInt = orderList.get(position).getTask_state();
        String usedMoneyStr = orderList.get(position).getUser_money();

        // The consumed amount is written on every bind, but it is visible only when the state is
        // 3.
        holder.usedMoneyText.setText("已消耗 : ¥"+usedMoneyStr);

        Glide.with(context).load(imageStr).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(holder.imageView);

        holder.timeText.setText("发布时间:"+timeStr);
        holder.moneyText.setText(moneyStr);
        holder.stateText.setText(stateStr);
        holder.titleText.setText(titleStr);

        // State 1 shows the cancel/edit bar, state 3 shows the consumed amount
        if(stateInt == 1){
            // Each branch sets all three views, because a recycled holder keeps the visibility its
            // previous row left; for example, a state-1 row reused for a state-3 row must hide the
            // bar again.
            holder.lineView.setVisibility(View.VISIBLE);
            holder.payLayout.setVisibility(View.VISIBLE);
            holder.usedMoneyText.setVisibility(View.GONE);
        }else if(stateInt == 3){
            holder.lineView.setVisibility(View.GONE);
            holder.payLayout.setVisibility(View.GONE);
            holder.usedMoneyText.setVisibility(View.VISIBLE);
        }else{
            // Any other state, for example 2, hides the bar, the divider line and the consumed
            // amount.
            holder.lineView.setVisibility(View.GONE);
            holder.payLayout.setVisibility(View.GONE);
            holder.usedMoneyText.setVisibility(View.GONE);
        }

        // Each bind replaces the earlier listener, and the callback receives the position captured
        // at bind time.
        holder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCancelListener != null) {
                    mOnItemCancelListener.onItemCancelClick(v, position);
                }
            }
        });

        // Works like the cancel listener above, but reports to the edit listener with the bound
        // position.
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemEditListener != null) {
                    mOnItemEditListener.onItemEditClick(v, position);
                }
            }
        });
        // onClick reads this tag for whole-row taps; the cancel and edit views handle their own
        // taps, so those taps do not reach onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer stored as the row's tag during binding.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RelaxAllOrderAdapter.MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_all_order_item,null);
        RelaxAllOrderAdapter.MyRollRecyclerViewHolder holder = new RelaxAllOrderAdapter.MyRollRecyclerViewHolder(view);
        // Only the row root is wired here; the inner cancel and edit views are wired during
        // binding because they need the row position.
        view.setOnClickListener(RelaxAllOrderAdapter.this);
        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView stateText;
        RoundImageView imageView;
        TextView titleText;
        TextView moneyText;
        TextView usedMoneyText;
        TextView cancelText;
        TextView editText;
        View lineView;
        RelativeLayout payLayout;
        public MyRollRecyclerViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.tvTime);
            stateText = view.findViewById(R.id.tvState);
            imageView = view.findViewById(R.id.ivImg);
            titleText = view.findViewById(R.id.tvName);
            moneyText = view.findViewById(R.id.tvMoney);
            usedMoneyText = view.findViewById(R.id.tvHaoMoney);
            cancelText = view.findViewById(R.id.tvCancel);
            editText = view.findViewById(R.id.tvEdit);
            lineView = view.findViewById(R.id.lineView);
            payLayout = view.findViewById(R.id.rlSatyPay);
        }
    }

    public interface  OnItemPayListener{
        void onItemPayClick(View view, int position);
    }

    public void setOnItemPayListener(RelaxAllOrderAdapter.OnItemPayListener mOnItemPayListener) {
        this.mOnItemPayListener = mOnItemPayListener;
    }

    public interface  OnItemCancelListener{
        void onItemCancelClick(View view, int position);
    }

    /**
     * Null turns off cancel reporting; the field is checked when the tap happens, so a listener
     * set after binding still takes effect.
     */
    public void setOnItemCancelListener(RelaxAllOrderAdapter.OnItemCancelListener mOnItemCancelListener) {
        this.mOnItemCancelListener = mOnItemCancelListener;
    }

    public interface  OnItemEditListener{
        void onItemEditClick(View view, int position);
    }

    /**
     * As with cancel, the field is read when the tap happens, so setting or clearing it needs no
     * rebind.
     */
    public void setOnItemEditListener(RelaxAllOrderAdapter.OnItemEditListener mOnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener;
    }

    /**
     * Receives whole-row taps through onClick; the cancel and edit views report only to their own
     * listeners.
     */
    public void setOnItemClickListener(RelaxAllOrderAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
