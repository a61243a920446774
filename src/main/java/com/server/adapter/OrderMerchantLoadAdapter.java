/*
 * Binds merchant order entries from a list of OrderMerchantBean.DataBean into rows of the
 * order_merchant_load_item layout for a RecyclerView. onCreateViewHolder inflates a row and caches
 * its child views in MyRollRecyclerViewHolder. onBindViewHolder then reads the entry at the given
 * position, fills in its image, name, price, quantity, total, time and type text, and shows a red
 * dot only when state_code is 1. A tap on the contact area is passed on with the row position to
 * the OnCallClickListener registered through setmOnCallClickListener, which can be set before or
 * after rows are bound.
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

public class OrderMerchantLoadAdapter extends RecyclerView.Adapter<OrderMerchantLoadAdapter.MyRollRecyclerViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it appear only after the
     * RecyclerView is notified and the rows are bound again.
     */
    ArrayList<OrderMerchantBean.DataBean> items;

    public OrderMerchantLoadAdapter(Context context, ArrayList<OrderMerchantBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever bound and items is never read.
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        String service_image = items.get(position).getService_image();
        String service_name = items.get(position).getService_name();
        String service_price = items.get(position).getService_price();
        String pubtime = items.get(position).getPubtime();
        String money = items.get(position).getMoney();
        String service_num = items.get(position).getService_num();
        items.get(position).getType();
        String service_spec = items.get(position).getService_spec();
        String type_value = items.get(position).getType_value();

        String time = DensityUtil.serverToClientTime2(pubtime);
        int state_code = items.get(position).getState_code();

        Glide.with(context).load(service_image).into(holder.ivIcon);
        holder.projectView.setText(service_name);
        // Price and spec are joined with no separator, so "20" and "kg" give "20kg". A null from
        // either getter prints as the text "null".
        holder.mMoney.setText(service_price + service_spec);
        // The quantity gets an "x" in front, so a service_num of "3" shows as "x3".
        holder.numView.setText("x" + service_num);
        // money is placed between a fixed prefix string and a fixed suffix string exactly as
        // received, with no number formatting.
        holder.totalView.setText("总价" + money + "元");
        holder.tvTime.setText(time);
        holder.typeView.setText(type_value);

        // Both branches set the visibility, so a recycled row never keeps the dot from the entry
        // it showed before.
        if (state_code == 1) {
            holder.redPointView.setVisibility(View.VISIBLE);
        } else {
            holder.redPointView.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and keeps the position of that bind. It reads
        // mOnCallClickListener only when the tap happens, so a listener set after binding still
        // gets taps, and with none set a tap does nothing.
        holder.contactView.setOnClickListener(new View.OnClickListener() {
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
        // The row is inflated with no parent, and the RecyclerView attaches the returned view
        // itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_merchant_load_item, null);
        MyRollRecyclerViewHolder viewHolder = new MyRollRecyclerViewHolder(convertView);
        return viewHolder;
    }


    /**
     * Looks up each child view once per inflated row, so binding reuses these references instead
     * of searching the view tree again.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney, totalView, numView, typeView, projectView;
        LinearLayout contactView;
        ImageView redPointView;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            mMoney = (TextView) view.findViewById(R.id.tvMoney);
            projectView = (TextView) view.findViewById(R.id.tvTextProject);
            numView = (TextView) view.findViewById(R.id.tvNum);
            totalView = (TextView) view.findViewById(R.id.totalMoney);
            typeView = (TextView) view.findViewById(R.id.tvTextState);
            contactView = (LinearLayout) view.findViewById(R.id.tvLianXi);
            redPointView = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }

    //监听事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(View view, int position);
    }

    private OnSubmitClickListener mSubmitClickListener = null;

    public void setOnSubmitFinishClickListener(OnSubmitClickListener listener) {
        this.mSubmitClickListener = listener;
    }


    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    private OnCallClickListener mOnCallClickListener = null;

    public void setmOnCallClickListener(OnCallClickListener listener) {
        this.mOnCallClickListener = listener;
    }

}
