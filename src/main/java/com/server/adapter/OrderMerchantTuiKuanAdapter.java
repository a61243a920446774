/*
 * Binds OrderMerchantBean.DataBean entries into rows of the order_merchant_tuikuan_item layout. It
 * fills the same image, name, price, quantity, total and time fields as OrderMerchantLoadAdapter,
 * and puts type_value in a state text. It also shows the rlShowAgree area only when return_code
 * equals 18, and shows the red dot only when state_code is 1. Each row passes taps on three
 * targets, the submit text, the disagree text and the contact area, with its position to three
 * separately registered listeners. A target whose listener is unset ignores its taps.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderMerchantBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class OrderMerchantTuiKuanAdapter extends RecyclerView.Adapter<OrderMerchantTuiKuanAdapter.MyRollRecyclerViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference, with no copy. Entries are read again on every bind, so
     * edits show once the RecyclerView rebinds the rows.
     */
    ArrayList<OrderMerchantBean.DataBean> items;


    public OrderMerchantTuiKuanAdapter(Context context, ArrayList<OrderMerchantBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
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
        String service_spec = items.get(position).getService_spec();
        String type_value = items.get(position).getType_value();
        int state_code = items.get(position).getState_code();

        String time = DensityUtil.serverToClientTime2(pubtime);

        Glide.with(context).load(service_image).into(holder.ivIcon);
        holder.projectView.setText(service_name);
        // Price and spec are joined directly, so "20" and "kg" become "20kg".
        holder.mMoney.setText(service_price + service_spec);
        // A service_num of "3" is shown as "x3".
        holder.numView.setText("x" + service_num);
        // money is put between the fixed prefix and suffix strings unchanged, with no number
        // formatting.
        holder.totalView.setText("总价" + money + "元");
        holder.tvTime.setText(time);
        holder.stateView.setText(type_value);

        int return_code = items.get(position).getReturn_code();
        // Only a return_code of exactly 18 shows the agree area, which holds the submit and
        // disagree texts. Every other value hides it, and the else branch resets rows that were
        // recycled from an entry with code 18.
        if (return_code == 18) {
            holder.agreeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.agreeLayout.setVisibility(View.GONE);
        }

        // The dot is set in both branches, so a recycled row never keeps the visibility of the
        // entry it showed before.
        if (state_code == 1) {
            holder.redPointView.setVisibility(View.VISIBLE);
        } else {
            holder.redPointView.setVisibility(View.GONE);
        }

        // A fresh listener is attached on each bind and keeps that bind's position. It checks
        // mSubmitTuiKuanClickListener only when tapped, so registering a listener after binding
        // still works.
        holder.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSubmitTuiKuanClickListener != null) {
                    mSubmitTuiKuanClickListener.onSubmitTuiKuanClick(v, position);
                }
            }
        });

        // Follows the same pattern as the submit handler but passes the tap to
        // mDisAgreeTuiKuanListener.
        holder.disAgreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDisAgreeTuiKuanListener != null) {
                    mDisAgreeTuiKuanListener.onDisAgreeTuiKuanClick(v, position);
                }
            }
        });

        // The contact tap goes to mOnCallClickListener with the bound position. If that listener
        // is unset, the tap does nothing.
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
        // The row is inflated without a parent, and the RecyclerView adds the returned view to
        // itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_merchant_tuikuan_item, null);
        MyRollRecyclerViewHolder viewHolder = new MyRollRecyclerViewHolder(convertView);
        return viewHolder;
    }


    /**
     * Caches the row's child views once when it is inflated, including the two action texts and
     * the agree container they belong to.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney, totalView, numView, stateView, projectView;
        public TextView submitView, disAgreeView;
        LinearLayout contactView;
        ImageView redPointView;
        RelativeLayout agreeLayout;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            mMoney = (TextView) view.findViewById(R.id.tvMoney);
            projectView = (TextView) view.findViewById(R.id.tvTextProject);
            numView = (TextView) view.findViewById(R.id.tvNum);
            totalView = (TextView) view.findViewById(R.id.totalMoney);
            submitView = (TextView) view.findViewById(R.id.tvSubmitTuiKuan);
            disAgreeView = (TextView) view.findViewById(R.id.tvDisAgreeTuiKuan);
            stateView = (TextView) view.findViewById(R.id.tvTextState);
            contactView = (LinearLayout) view.findViewById(R.id.tvLianXi);
            agreeLayout = (RelativeLayout) view.findViewById(R.id.rlShowAgree);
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

    public interface OnSubmitTuiKuanClickListener {
        void onSubmitTuiKuanClick(View view, int position);
    }

    /**
     * Set through setOnSubmitTuiKuanClickListener and read by the submit handler at tap time, so
     * it can be replaced while rows are shown.
     */
    private OnSubmitTuiKuanClickListener mSubmitTuiKuanClickListener = null;

    public void setOnSubmitTuiKuanClickListener(OnSubmitTuiKuanClickListener listener) {
        this.mSubmitTuiKuanClickListener = listener;
    }

    public interface OnDisAgreeTuiKuanListener {
        void onDisAgreeTuiKuanClick(View view, int position);
    }

    /**
     * Read by the disagree handler at tap time. While it is null, taps on the disagree text do
     * nothing.
     */
    private OnDisAgreeTuiKuanListener mDisAgreeTuiKuanListener = null;

    public void setOnDisAgreeTuiKuanListener(OnDisAgreeTuiKuanListener listener) {
        this.mDisAgreeTuiKuanListener = listener;
    }

    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    /**
     * Read by the contact handler that onBindViewHolder attaches. A null value makes contact taps
     * do nothing.
     */
    private OnCallClickListener mOnCallClickListener = null;

    public void setmOnCallClickListener(OnCallClickListener listener) {
        this.mOnCallClickListener = listener;
    }

}
