/*
 * Lists orders in a RecyclerView with two row layouts, chosen by each order's type_value. "处理中"
 * rows use merchant_xuqiu_tuikuan with MyRollRecyclerViewHolder, and every other value uses
 * merchant_xuqiu_tuikuan_finish with ViewHolderTuiFinish. getItemViewType decides the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks its branch by the
 * holder's class. Both branches fill time, avatar, user name, total, category, state text and the
 * red dot in the same way. Each row view uses the adapter as click listener: the bound position is
 * stored as the view tag, and onClick passes it to the listener set through
 * setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

/**
 * (需求退款)  merchant_xuqiu_tuikuan 下界面 的适配器
 */

public class MineXuQiuTuiKuanRecyAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private Context context;
    /**
     * Held by reference; getItemCount and every bind read it directly, so the caller must notify
     * the adapter whenever its size or contents change.
     */
    List<OrderInfo.OrderData> orders;

    private static final int TYPE_PULL_One = 1;
    private static final int TYPE_RIGHT_Two = 2;
    private static final int ITEM_TYPE_FOOTER = 100;

    public MineXuQiuTuiKuanRecyAdapter(Context context, List<OrderInfo.OrderData> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        if (orders != null) {
            return orders.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Called for each position before a holder is created or rebound; the comparison is an
        // exact string match, so any other text, including extra spaces, is not matched.
        String typeValue = orders.get(position).getType_value();
        if (typeValue.equals("处理中")) {
            return TYPE_PULL_One;
        } else if (typeValue.equals("已处理")) {
            return TYPE_RIGHT_Two;
        }
        // The base adapter returns 0 here, and onCreateViewHolder only tests for TYPE_PULL_One, so
        // such rows get the finished layout just like "已处理" rows.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyRollRecyclerViewHolder) {
            String time = orders.get(position).getAddtime();
            // The raw server time is converted by DensityUtil before display; the other branch
            // does the same, so both layouts show times alike.
            time = DensityUtil.serverToClientTime2(time);
            String category = orders.get(position).getCat_name();
            String iconUrl = orders.get(position).getHeading();
            String name = orders.get(position).getUser_name();
            // Example: a money of 12.5 shows as "共:12.5元" and 12 shows as "共:12.0元", since a
            // double is appended with Java's default formatting.
            double total = orders.get(position).getMoney();
            // 1 有红点   0 无红点
            int state_code = orders.get(position).getState_code();

            ((MyRollRecyclerViewHolder) holder).timeText.setText(time);
            Glide.with(context).load(iconUrl).into(((MyRollRecyclerViewHolder) holder).ivIcon);
            (((MyRollRecyclerViewHolder) holder)).userName.setText(name);
            (((MyRollRecyclerViewHolder) holder)).totalMoney.setText("共:" + total + "元");
            (((MyRollRecyclerViewHolder) holder)).category.setText(category);
            String type_value = orders.get(position).getType_value();
            (((MyRollRecyclerViewHolder) holder)).stateText.setText(type_value);

            // Both visibility states are set explicitly because a recycled holder may still show
            // the dot from the order it was last bound to.
            if (state_code == 1) {
                (((MyRollRecyclerViewHolder) holder)).redPoint.setVisibility(View.VISIBLE);
            } else {
                (((MyRollRecyclerViewHolder) holder)).redPoint.setVisibility(View.GONE);
            }
            // Stored so the shared onClick can tell which order the tapped row belongs to.
            holder.itemView.setTag(position);
        } else if (holder instanceof ViewHolderTuiFinish) {
            // Same steps as the branch above, applied to the finished-order holder; the two holder
            // classes have identical fields but are separate types, so each branch needs its own
            // casts.
            String time = orders.get(position).getAddtime();
            time = DensityUtil.serverToClientTime2(time);
            String category = orders.get(position).getCat_name();
            String iconUrl = orders.get(position).getHeading();
            String name = orders.get(position).getUser_name();
            double total = orders.get(position).getMoney();
            // 1 有红点   0 无红点
            int state_code = orders.get(position).getState_code();

            ((ViewHolderTuiFinish) holder).timeText.setText(time);
            Glide.with(context).load(iconUrl).into(((ViewHolderTuiFinish) holder).ivIcon);
            ((ViewHolderTuiFinish) holder).userName.setText(name);
            ((ViewHolderTuiFinish) holder).totalMoney.setText("共:" + total + "元");
            (((ViewHolderTuiFinish) holder)).category.setText(category);
            String type_value = orders.get(position).getType_value();
            (((ViewHolderTuiFinish) holder)).stateText.setText(type_value);

            if (state_code == 1) {
                (((ViewHolderTuiFinish) holder)).redPoint.setVisibility(View.VISIBLE);
            } else {
                (((ViewHolderTuiFinish) holder)).redPoint.setVisibility(View.GONE);
            }
            holder.itemView.setTag(position);
        }
    }

    /**
     * 回调接口重写
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // 处理中
        if (viewType == TYPE_PULL_One) {

            // viewType is the value returned by getItemViewType, so only TYPE_PULL_One reaches
            // this branch and every other value falls to the finished layout below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_xuqiu_tuikuan, null);
            // Registered once per created view; a recycled view keeps the adapter as its listener,
            // and only its tag changes on rebind.
            view.setOnClickListener(this);

            holder = new MyRollRecyclerViewHolder(view);
        } else {
            // 已处理完毕
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_xuqiu_tuikuan_finish, null);
            view.setOnClickListener(this);

            holder = new ViewHolderTuiFinish(view);
        }
        return holder;
    }

    // 已经处理完毕的 ViewHolder
    class ViewHolderTuiFinish extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        TextView userName;  // 用户名
        TextView category;  // 类型信息
        TextView stateText; // 处理状态
        TextView timeText;
        TextView totalMoney;
        ImageView redPoint;

        public ViewHolderTuiFinish(View view) {
            super(view);
            // Both holders look up the same view ids, so both layouts must define ivHead,
            // tvTextName, tvCategory, tvTextState, tvTime, totalMoney and ivRedPoint.
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            userName = (TextView) view.findViewById(R.id.tvTextName);
            category = (TextView) view.findViewById(R.id.tvCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            totalMoney = (TextView) view.findViewById(R.id.totalMoney);
            redPoint = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }

    // 正在处理的 ViewHolder
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        TextView userName;  // 用户名
        TextView category;  // 类型信息
        TextView stateText; // 处理状态
        TextView timeText;
        TextView totalMoney;
        ImageView redPoint;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            userName = (TextView) view.findViewById(R.id.tvTextName);
            category = (TextView) view.findViewById(R.id.tvCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            totalMoney = (TextView) view.findViewById(R.id.totalMoney);
            redPoint = (ImageView) view.findViewById(R.id.ivRedPoint);

        }
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the position read from its tag.
         */
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only one listener is kept: a later call replaces the earlier one, and null turns clicks
        // off because onClick checks for it.
        this.mOnItemClickListener = listener;
    }

    // 同意退款的按钮回调接口
    public interface OnAgreeTuiKuanClickListener {
        public void onAgreeTuiKuanClick(View view, int position);
    }

    private OnAgreeTuiKuanClickListener mOnAgreeTuiKuanClickListener = null;

    public void setOnAgreeTuiKuanClickListener(OnAgreeTuiKuanClickListener listener) {
        // Stores the listener for the agree-refund button; as with the item listener, a new call
        // replaces the previous one.
        this.mOnAgreeTuiKuanClickListener = listener;
    }
}
