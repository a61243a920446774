/*
 * Shows a list of orders in a RecyclerView, one row per entry of the shared orders list, with
 * every row built from the same layout and bound through ViewHolderCancel. onCreateViewHolder
 * inflates a row and makes the adapter its click listener. onBindViewHolder fills the row from the
 * order at that position and stores the position in the row's tag. onClick reads that tag back and
 * passes it to the item-click callback. Other per-order action callbacks are registered through
 * their own setters and kept in fields. A separate footer holder shows or hides a "more" layout.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

/**
 * Implements View.OnClickListener so one listener instance serves every row view this adapter
 * inflates.
 */
public class AllRecyUserAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    List<OrderInfo.OrderData> orders;
    public static final int ITEM_TYPE_FOOTER = 100;
    private static final int TYPE_PULL_One = 1;
    private static final int TYPE_RIGHT_Two = 2;
    private static final int TYPE_THREE_Three = 3;
    private static final int TYPE_THREE_Four = 4;
    private static final int TYPE_THREE_Five = 5;
    private static final int TYPE_THREE_Six = 6;
    private static final int TYPE_THREE_Seven = 7;
    private static final int TYPE_THREE_Eight = 7;

    /**
     * Stays null until setOnItemClickListener is called; onClick checks for null, so taps before
     * then do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Each action callback starts null and is set only through its own method below.
     */
    private OnCancelClickListener mOnCancelClickListener = null;
    private OnChooseClickListener mOnChooseClickListener = null;
    private OnFinishClickListener mOnFinishClickListener = null;
    private OnTuiKuanClickListener mOnTuiKuanClickListener = null;
    private OnPingJiaClickListener mOnPingJiaClickListener = null;
    private OnCancelTuiKuanClickListener mCancelTuiKuanClickListener = null;


    public void OnCancelClickListener(OnCancelClickListener OnCancelClickListener) {
        mOnCancelClickListener = OnCancelClickListener;
    }

    public void OnChooseClickListener(OnChooseClickListener chooseClickListener) {
        mOnChooseClickListener = chooseClickListener;
    }

    public void setOnFinishClickListener(OnFinishClickListener mOnFinishClickListener){
        this.mOnFinishClickListener = mOnFinishClickListener;
    }

    public void setOnTuiKuanClickListener(OnTuiKuanClickListener mOnTuiKuanClickListener){
        this.mOnTuiKuanClickListener = mOnTuiKuanClickListener;
    }

    public void setOnPingJiaClickListener(OnPingJiaClickListener mOnPingJiaClickListener){
        this.mOnPingJiaClickListener = mOnPingJiaClickListener;
    }


    public void setOnCancelTuiKuanClickListener(OnCancelTuiKuanClickListener mCancelTuiKuanClickListener){
        this.mCancelTuiKuanClickListener = mCancelTuiKuanClickListener;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list appear once the
     * adapter is notified; a null list is allowed.
     */
    public AllRecyUserAdapter(Context context, List<OrderInfo.OrderData> orders) {
        this.context = context;
        this.orders = orders;

    }

    public  interface OnCancelClickListener{
        void onCancelClick(View view,int pos);
    }

    public  interface OnChooseClickListener{
        void onChooseClick(View view,int pos);
    }

    public interface OnFinishClickListener{
        void onFinishClick(View view,int pos);
    }

    public interface OnPingJiaClickListener{
        void onPingJiaClick(View view,int pos);
    }

    public interface OnTuiKuanClickListener{
        void onTuiKuanClick(View view,int pos);
    }

    public interface OnCancelTuiKuanClickListener{
        void onCancelTuiKuanClick(View view,int pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and onBindViewHolder never reads from
        // it.
        return orders!=null?orders.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every value comes from the order at this position; the publish time passes through
        // DensityUtil.serverToClientTime2 before it is shown.
        String pubTime = DensityUtil.serverToClientTime2(orders.get(position).getPubtime());
        String headPic = orders.get(position).getHeading();
        String name = orders.get(position).getUser_name();
        String category = orders.get(position).getCat_name();
        double howMoney = orders.get(position).getMoney();
        String stateText = orders.get(position).getType_value();
        int stateCode = orders.get(position).getState_code();

        // The cast to ViewHolderCancel always holds, because onCreateViewHolder builds only that
        // holder type.
        Glide.with(context).load(headPic).into(((ViewHolderCancel)holder).ivIcon);
        ((ViewHolderCancel)holder).name.setText(name);
        ((ViewHolderCancel)holder).tvTime.setText(pubTime);
        ((ViewHolderCancel)holder).category.setText(category);
        ((ViewHolderCancel)holder).totalMoney.setText("共:"+howMoney+"元");
        ((ViewHolderCancel)holder).stateText.setText(stateText);
        // Only state code 1 shows the red dot, and GONE also frees its space. Both branches are
        // needed because a recycled row may still carry the previous order's visibility.
        if(stateCode==1){
            ((ViewHolderCancel)holder).redPoint.setVisibility(View.VISIBLE);
        }else {
            ((ViewHolderCancel)holder).redPoint.setVisibility(View.GONE);
        }
        // Stores the bound position on the row so onClick can read it back; each rebind of a
        // recycled row overwrites the old value.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // The tag is cast to Integer, so this depends on the row having gone through
        // onBindViewHolder first.
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always inflates the same row layout, whatever viewType is. The parent supplies layout
        // params, and attachToRoot is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_user_cancel_item, parent,false);
        v.setOnClickListener(this);
        return new ViewHolderCancel(v);
    }
    /**
     * Looks up each row's child views once, so binding only has to set values.
     */
    class ViewHolderCancel extends RecyclerView.ViewHolder{

        public ImageView ivIcon;
        public TextView tvTime;
        TextView name,category,totalMoney,replayOrder,stateText;
        ImageView redPoint;

        public ViewHolderCancel(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            name = (TextView) itemView.findViewById(R.id.tvTextName);
            category = (TextView) itemView.findViewById(R.id.tvCategory);
            stateText = (TextView) itemView.findViewById(R.id.tvTextState);
            totalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
            replayOrder = (TextView) itemView.findViewById(R.id.tvCancelOrder);
            redPoint = (ImageView) itemView.findViewById(R.id.ivRedPoint);
        }
    }

    /**
     * Performs the same lookups as ViewHolderCancel, without the cancel-order text and the red
     * dot.
     */
    class ViewHolderTuiKuanFinish extends RecyclerView.ViewHolder{

        public ImageView ivIcon;
        public TextView tvTime;
        TextView name,category,totalMoney,stateText;

        public ViewHolderTuiKuanFinish(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            name = (TextView) itemView.findViewById(R.id.tvTextName);
            category = (TextView) itemView.findViewById(R.id.tvCategory);
            stateText = (TextView) itemView.findViewById(R.id.tvTextState);
            totalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public MyRollRecyclerFootViewHolder footViewHolder;

    public class MyRollRecyclerFootViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout moreLayout;

        public MyRollRecyclerFootViewHolder(View view) {
            super(view);
            moreLayout = (RelativeLayout) view.findViewById(R.id.rlMore);
        }

        /**
         * 0 shows the more-layout and 1 hides it with GONE; any other value leaves its visibility
         * as it was.
         */
        public void setState(int i) {
            switch (i) {
                case 0:
                    moreLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    moreLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
