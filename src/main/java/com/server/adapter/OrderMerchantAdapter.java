/*
 * Shows a list of merchant orders as RecyclerView rows built from order_merchant_item.
 * onCreateViewHolder inflates a row, and the holder looks up its child views once.
 * onBindViewHolder then reads one DataBean per position and fills the image, name, price,
 * quantity, total, time and state text, and sets a red dot from the state code. Taps on the state
 * text and the contact area are passed on, with the bound position, to listeners set through the
 * setters. A listener that was never set makes its tap do nothing.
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
import com.server.bean.OrderMerchantBean;
import com.landalor.ss.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class OrderMerchantAdapter extends RecyclerView.Adapter<OrderMerchantAdapter.MyRollRecyclerViewHolder> {
    /**
     * Held by reference, not copied, so the caller's list is the row data and its edits appear
     * only after the RecyclerView is notified; it may be null, which getItemCount treats as empty.
     */
    ArrayList<OrderMerchantBean.DataBean> dataList;
    private Context context;
    /**
     * Each listener stays null until its setter runs; every click handler checks for null first,
     * so an unset listener turns the tap into a no-op.
     */
    private OnSubmitClickListener mSubmitClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;

    public OrderMerchantAdapter(Context mycontext, ArrayList<OrderMerchantBean.DataBean> dataList) {
        this.context = mycontext;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder, which indexes dataList without a
        // null check, is never reached in that case.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        String serviceImage = dataList.get(position).getService_image();
        String serviceName = dataList.get(position).getService_name();
        String servicePrice = dataList.get(position).getService_price();
        String pubtime = dataList.get(position).getPubtime();
        String money = dataList.get(position).getMoney();
        String serviceNum = dataList.get(position).getService_num();
        String serviceSpec = dataList.get(position).getService_spec();
        String typeValue = dataList.get(position).getType_value();
        final int rescod = dataList.get(position).getState_code();
        Glide.with(context) //使用当前Activity的图片
                .load(serviceImage) //图片的url地址
                .into(holder.ivIcon); //需要显示的ImageView控件
        holder.tvProject.setText(serviceName);
        // Parts are joined with no separator and Java renders a null part as "null"; for example
        // serviceNum "2" shows as "x2" and money "58" shows as "总价58元".
        holder.mMoney.setText(servicePrice +serviceSpec);
        holder.tvNum.setText("x"+serviceNum);
        holder.tvTotalMoney.setText("总价"+money+"元");
        String clientTime = DensityUtil.serverToClientTime2(pubtime);
        holder.tvTime.setText(clientTime);
        holder.tvTextState.setText(typeValue);

        // 状态码为1时显示红点
        if(rescod==1){
            holder.ivRedPoint.setVisibility(View.VISIBLE);
        }else {
            // The GONE branch is needed because holders are recycled: a row reused from an order
            // with state code 1 would otherwise keep its dot.
            holder.ivRedPoint.setVisibility(View.GONE);
        }
        // Handlers are replaced on every bind and capture the position this row was bound at; taps
        // on the state text go to the listener set through setOnSubmitFinishClickListener.
        holder.mStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitClickListener != null) {
                    mSubmitClickListener.onSubmitClick(v, position);
                }
            }
        });
        holder.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallClickListener != null) {
                    mOnCallClickListener.onCallClick(v, position);
                }
            }
        });
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder then caches the child views so binding does no
        // repeated lookups.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_merchant_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        return holder;
    }

    /**
     * Finds the row's views by id once; tvLianXi is cast to AutoLinearLayout, so the layout must
     * use that type there or construction throws a ClassCastException.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney;
        public TextView mStatus;
        TextView tvProject, tvNum, tvTotalMoney, tvTextState;
        AutoLinearLayout llContact;
        ImageView ivRedPoint;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            mStatus = (TextView) itemView.findViewById(R.id.tvState);
            tvProject = (TextView) itemView.findViewById(R.id.tvTextProject);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            tvTotalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
            tvTextState = (TextView) itemView.findViewById(R.id.tvTextState);
            llContact = (AutoLinearLayout) itemView.findViewById(R.id.tvLianXi);
            ivRedPoint = (ImageView) itemView.findViewById(R.id.ivRedPoint);
        }
    }

    /**
     * Registers the handler for taps on the state text (mStatus); passing null turns it off again.
     */
    public void setOnSubmitFinishClickListener(OnSubmitClickListener submitClickListener) {

        this.mSubmitClickListener = submitClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Registers the handler for taps on a row's contact area.
     */
    public void setmOnCallClickListener(OnCallClickListener mOnCallClickListener) {
        this.mOnCallClickListener = mOnCallClickListener;
    }

    public interface OnSubmitClickListener {

        void onSubmitClick(View v, int position);
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    public interface OnCallClickListener {

        void onCallClick(View v, int position);
    }
}
