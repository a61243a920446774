/*
 * Shows a user's orders in a RecyclerView. Each row is inflated from order_user_all_item, and its
 * child views are found once in MyRollRecyclerViewHolder. onBindViewHolder then copies one
 * OrderMerchantBean.DataBean from dataList into those views. The constructor stores dataList as
 * given, so the adapter reads whatever the caller later puts in that list.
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

import java.util.ArrayList;

public class OrderUserAllAdapter extends RecyclerView.Adapter<OrderUserAllAdapter.MyRollRecyclerViewHolder> {
    /**
     * The caller's list, kept by reference. It may be null, and getItemCount then reports zero
     * rows.
     */
    ArrayList<OrderMerchantBean.DataBean> dataList;
    private Context context;
    /**
     * Every listener field starts as null. Each setter below replaces the stored listener, and
     * passing null clears it.
     */
    private OnDelOrderClickListener mOnDelOrderClickListener = null;
    private OnGoPayClickListener mOnGoPayClickListener = null;
    private OnSubmitFinishClickListener mSubmitFinishClickListener = null;
    private OnApplyTuiKuanClickListener mOnApplyTuiKuanClickListener = null;
    private OnCancelApplyTuiKuanClickListener mCancelApplyTuiKuanClickListener = null;
    private OnGoPingJiaClickListener mGoPingJiaClickListener = null;
    public OrderUserAllAdapter(Context context, ArrayList<OrderMerchantBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    /**
     * Only stores the listener in mOnApplyTuiKuanClickListener. The On prefix does not mean it
     * fires anything.
     */
    public void OnOnApplyTuiKuanClickListener(OnApplyTuiKuanClickListener onApplyTuiKuanClickListener){
        this.mOnApplyTuiKuanClickListener=onApplyTuiKuanClickListener;
    }
    public void OnOnCancelApplyTuiKuanClickListener(OnCancelApplyTuiKuanClickListener onCancelApplyTuiKuanClickListener){
        this.mCancelApplyTuiKuanClickListener=onCancelApplyTuiKuanClickListener;
    }
    public void OnSubmitFinishClickListener(OnSubmitFinishClickListener onSubmitFinishClickListener){
        this.mSubmitFinishClickListener=onSubmitFinishClickListener;
    }
    /**
     * Each callback interface passes the clicked view and the row's index in dataList.
     */
    public interface OnDelOrderClickListener {
        void onDelOrderClick(View view, int i);
    }

    public void setOnDelOrderClickListener(OnDelOrderClickListener onDelOrderClickListener) {
        this.mOnDelOrderClickListener = onDelOrderClickListener;
    }
    public interface OnGoPayClickListener {
        void onGoPayClick(View view, int i);
    }

    public void setOnGoPayClickListener(OnGoPayClickListener onGoPayClickListener) {
        this.mOnGoPayClickListener = onGoPayClickListener;
    }
    public interface OnGoPingJiaClickListener {
        void onPingJiaClick(View view, int i);
    }

    public void setOnGoPingJiaClickListener(OnGoPingJiaClickListener onGoPingJiaClickListener) {
        this.mGoPingJiaClickListener = onGoPingJiaClickListener;
    }

    public interface OnSubmitFinishClickListener {
        void onSubmitFinishClick(View view, int i);
    }
    public interface OnApplyTuiKuanClickListener {
        void onApplyTuiKuanClick(View view, int i);
    }
    /**
     * Its method has the same name and signature as the one in OnApplyTuiKuanClickListener. A
     * class that implements both interfaces therefore has a single onApplyTuiKuanClick body that
     * serves both.
     */
    public interface OnCancelApplyTuiKuanClickListener {
        void onApplyTuiKuanClick(View view, int i);
    }
    @Override
    public int getItemCount() {
        // Returns dataList.size() when the list exists and 0 when it is null. For example, a list
        // of three beans gives 3 rows, and a null list gives none.
        return dataList != null ? dataList.size() : null == dataList ? 0 : 0;
    }



    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        String service_image=dataList.get(position).getService_image();
        String service_name=dataList.get(position).getService_name();
        String service_price=dataList.get(position).getService_price();
        String service_num=dataList.get(position).getService_num();
        String service_spec=dataList.get(position).getService_spec();
        String type_value=dataList.get(position).getType_value();
        // The raw pubtime passes through DensityUtil.serverToClientTime2 before it is shown.
        String pubTime= DensityUtil.serverToClientTime2(dataList.get(position).getPubtime());
        String money=dataList.get(position).getMoney();
        String shop_name=dataList.get(position).getShop_name();
        int state_code=dataList.get(position).getState_code();
        // Glide loads service_image into ivIcon in the background, tied to the context given to
        // the constructor.
        Glide.with(context).load(service_image).into(holder.ivIcon);
        holder.categoryText.setText(service_name);
        // Price and spec are joined with no separator, so "30" and "kg" show as "30kg". The count
        // "2" shows as "x2".
        holder.mMoney.setText(service_price+service_spec);
        holder.numText.setText("x"+service_num);
        holder.tvTime.setText(pubTime);
        holder.stateText.setText(type_value);
        // money is wrapped in fixed prefix and suffix text, so "60" shows as 总价:60元.
        holder.totalMoneyText.setText("总价:"+money+"元");
        holder.cateText.setText(shop_name);
        // Both branches set the red point because a recycled holder may still carry the visibility
        // from an earlier row. Only state_code 1 shows it.
        if (state_code==1){
            holder.redPoint.setVisibility(View.VISIBLE);
        }else {
            holder.redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Builds a new row view for each new holder. RecyclerView reuses holders, so this runs
        // only when it has no spare holder to rebind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_user_all_item, null);

        return new MyRollRecyclerViewHolder(view);
    }


    /**
     * Caches each row's child views so binding does not search the view tree again.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;//图标
        public TextView tvTime;
        public TextView mMoney;
        TextView numText,categoryText,stateText,totalMoneyText,cateText;
        ImageView redPoint;
        public MyRollRecyclerViewHolder(View itemView) {

            super(itemView);
            // Each id must exist in order_user_all_item. If one is missing, its field stays null
            // and binding fails when it sets text or visibility on that field.
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            numText=itemView.findViewById(R.id.tvNum);
            categoryText=itemView.findViewById(R.id.tvTextCategory);
            stateText=itemView.findViewById(R.id.tvTextState);
            totalMoneyText=itemView.findViewById(R.id.totalMoney);
            cateText=itemView.findViewById(R.id.tvTextCate);
            redPoint=itemView.findViewById(R.id.ivRedPoint);
        }
    }



}
