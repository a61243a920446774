/*
 * Shows merchant orders as rows of order_merchant_finish_item. onCreateViewHolder inflates a row
 * and the holder caches its views. onBindViewHolder then fills the product, price, quantity,
 * total, time and state text from one DataBean per position. Two per-row markers come from the
 * data: return code 14 shows the answer button, and state code 1 shows the red dot. Taps on the
 * contact area and the answer button go, with the bound position, to listeners set through the
 * setters; an unset listener leaves the tap without effect.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderMerchantBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class OrderMerchantFinishAdapter extends RecyclerView.Adapter<OrderMerchantFinishAdapter.MyRollRecyclerViewHolder> {
    /**
     * Held by reference, so the caller's edits appear only after notifying the adapter; null is
     * treated as an empty list.
     */
    ArrayList<OrderMerchantBean.DataBean> dataList;
    private Context context;
    private OnAnswerClickListener mAnswerClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;

    public OrderMerchantFinishAdapter(Context mycontext, ArrayList<OrderMerchantBean.DataBean> dataList) {
        this.context = mycontext;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list means onBindViewHolder, which indexes dataList without a check,
        // never runs then.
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
        String clientTime = DensityUtil.serverToClientTime2(pubtime);

        String typeValue = dataList.get(position).getType_value();
        final int rescod = dataList.get(position).getState_code();

        Glide.with(context) //使用当前Activity的图片
                .load(serviceImage) //图片的url地址
                .into(holder.ivIcon); //需要显示的ImageView控件
        holder.tvProject.setText(serviceName);
        // Joined with no separator; a null part prints as "null", and quantity "1" shows as "x1".
        holder.mMoney.setText(servicePrice+serviceSpec);
        holder.tvNum.setText("x"+serviceNum);
        holder.tvTotalMoney.setText("总价"+money+"元");
        holder.tvTime.setText(clientTime);
        holder.tvTextState.setText(typeValue);

        // 售后码为14时显示回复按钮
        if(dataList.get(position).getReturn_code()==14){
            holder.tvAnswer.setVisibility(View.VISIBLE);
        }else {
            // Hidden for every other code, which also clears the button on a recycled row that
            // last showed code 14.
            holder.tvAnswer.setVisibility(View.GONE);
        }

        // 状态码为1时显示红点
        if(rescod==1){
            holder.ivRedPoint.setVisibility(View.VISIBLE);
        }else {
            // Reset on each bind so a reused row from an order with state code 1 does not keep its
            // dot.
            holder.ivRedPoint.setVisibility(View.GONE);
        }

        // Handlers are replaced on every bind and capture the position this row was bound at.
        holder.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallClickListener != null) {
                    mOnCallClickListener.onCallClick(v, position);
                }
            }
        });
        // Attached even while tvAnswer is GONE, but a gone view takes no taps, so this fires only
        // for return code 14.
        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnswerClickListener != null) {
                    mAnswerClickListener.onAnswerClick(v, position);
                }
            }
        });
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder then caches the child views for binding.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_merchant_finish_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        return holder;
    }

    /**
     * Here tvLianXi is cast to a plain LinearLayout, so this layout needs a LinearLayout or a
     * subclass with that id.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney;
        TextView tvProject, tvNum, tvTotalMoney, tvTextState;
        LinearLayout llContact;
        TextView tvAnswer;
        ImageView ivRedPoint;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            tvProject = (TextView) itemView.findViewById(R.id.tvTextProject);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            tvTotalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
            tvTextState = (TextView) itemView.findViewById(R.id.tvTextState);
            llContact = (LinearLayout) itemView.findViewById(R.id.tvLianXi);
            tvAnswer = (TextView) itemView.findViewById(R.id.tvAnswer);
            ivRedPoint = (ImageView) itemView.findViewById(R.id.ivRedPoint);
        }
    }

    /**
     * Registers the handler for the answer button, which is shown only for return code 14.
     */
    public void setOnAnswerFinishClickListener(OnAnswerClickListener answerClickListener) {

        this.mAnswerClickListener = answerClickListener;
    }

    public interface OnAnswerClickListener {

        void onAnswerClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }
    public interface OnCallClickListener {

        void onCallClick(View v, int position);
    }
    /**
     * Registers the handler for taps on a row's contact area.
     */
    public void setmOnCallClickListener(OnCallClickListener mOnCallClickListener) {
        this.mOnCallClickListener = mOnCallClickListener;
    }
}
