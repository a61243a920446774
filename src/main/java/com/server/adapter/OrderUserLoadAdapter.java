/*
 * Binds a list of order entries to RecyclerView rows. Each row shows the service image, name,
 * price with unit, quantity, time, status text, shop name and total price, plus a red point when
 * the state code is 1. onCreateViewHolder inflates one row layout and wraps it in
 * MyRollRecyclerViewHolder, and onBindViewHolder fills that holder's cached views from dataList at
 * the row's position. Two buttons in each row forward clicks, with the bound position, to the
 * apply and submit listeners. The listener fields are set through the public setters and read only
 * at click time, so they may be set before or after rows are bound.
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
import com.server.bean.OrderMerchantBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class OrderUserLoadAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Context handed to Glide when each row's image is loaded.
     */
    private Context context;
    /**
     * Held by reference, as assigned in the constructor, so changes the caller makes appear only
     * after the adapter is notified; may be null.
     */
    ArrayList<OrderMerchantBean.DataBean> dataList;

    public OrderUserLoadAdapter(Context context, ArrayList<OrderMerchantBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_user_load_item, null);
        RecyclerView.ViewHolder viewHolder = new MyRollRecyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onClick(View view) {
        // The position comes from the tag that onBindViewHolder stored on the row view, so the
        // cast to int only works on a view that was bound and tagged with an Integer.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // onCreateViewHolder only ever creates MyRollRecyclerViewHolder, so this check passes for
        // every bound row.
        if (holder instanceof MyRollRecyclerViewHolder) {

            String icon = dataList.get(position).getService_image();
            String service_name = dataList.get(position).getService_name();
            String service_price = dataList.get(position).getService_price();
            String service_num = dataList.get(position).getService_num();
            String service_spec = dataList.get(position).getService_spec();
            String type_value = dataList.get(position).getType_value();
            String store_name = dataList.get(position).getShop_name();
            // The raw pubtime value is reformatted for display by DensityUtil.serverToClientTime2
            // before it is shown.
            String pubtime = DensityUtil.serverToClientTime2(dataList.get(position).getPubtime());
            String money = dataList.get(position).getMoney();
            int state = dataList.get(position).getState_code();

            ((MyRollRecyclerViewHolder) holder).totalMoneyText.setText("总价:" + money + "元");

            // Price and unit are joined below with no separator, and the quantity gets an x
            // prefix; a quantity of 2 shows as x2.
            Glide.with(context).load(icon).into(((MyRollRecyclerViewHolder) holder).iconImage);
            ((MyRollRecyclerViewHolder) holder).categoryText.setText(service_name);
            ((MyRollRecyclerViewHolder) holder).priceText.setText(service_price + service_spec);
            ((MyRollRecyclerViewHolder) holder).numText.setText("x" + service_num);
            ((MyRollRecyclerViewHolder) holder).timeText.setText(pubtime);
            ((MyRollRecyclerViewHolder) holder).stateText.setText(type_value);
            ((MyRollRecyclerViewHolder) holder).cateText.setText(store_name);

            // Both branches set the visibility because rows are recycled; without the else branch,
            // a row first bound with state 1 would keep its red point when rebound to an entry
            // with another state.
            if (state == 1) {
                ((MyRollRecyclerViewHolder) holder).redPoint.setVisibility(View.VISIBLE);
            } else {
                ((MyRollRecyclerViewHolder) holder).redPoint.setVisibility(View.GONE);
            }

            ((MyRollRecyclerViewHolder) holder).applyTuiKuanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was last bound; if items move
                    // without a rebind, the listener receives the old index.
                    if (mOnApplyTuiKuanClickListener != null) {
                        mOnApplyTuiKuanClickListener.onApplyTuiKuanClick(view, position);
                    }
                }
            });

            ((MyRollRecyclerViewHolder) holder).submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as the apply button: while no submit listener is set, clicks on
                    // submitButton do nothing.
                    if (mSubmitFinishClickListener != null) {
                        mSubmitFinishClickListener.onSubmitFinishClick(view, position);
                    }
                }
            });


            // Stored as a boxed Integer so that onClick can recover which row a clicked view
            // belongs to.
            holder.itemView.setTag(position);
        }
    }


    /**
     * Looks up each child view once, when the row is created, so onBindViewHolder only sets values
     * and never searches the view tree.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView timeText;
        public TextView priceText;
        TextView applyTuiKuanButton;
        TextView submitButton;
        TextView categoryText, numText, stateText, cateText, totalMoneyText;
        ImageView redPoint;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.ivHead);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            priceText = (TextView) view.findViewById(R.id.tvMoney);
            numText = (TextView) view.findViewById(R.id.tvNum);
            categoryText = (TextView) view.findViewById(R.id.tvTextCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            applyTuiKuanButton = (TextView) view.findViewById(R.id.applyTuiKuan);
            submitButton = (TextView) view.findViewById(R.id.tvSubmit);
            cateText = (TextView) view.findViewById(R.id.tvTextCate);
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);
            redPoint = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }


    class MyRollRecyclerViewHolderTuiKuan extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView timeText;
        public TextView priceText;
        TextView cancelTuiKuanButton;
        TextView categoryText, numText, stateText, cateText, totalMoneyText;

        public MyRollRecyclerViewHolderTuiKuan(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.ivHead);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            priceText = (TextView) view.findViewById(R.id.tvMoney);
            numText = (TextView) view.findViewById(R.id.tvNum);
            categoryText = (TextView) view.findViewById(R.id.tvTextCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            cancelTuiKuanButton = (TextView) view.findViewById(R.id.tvCancelTuiKuan);
            cateText = (TextView) view.findViewById(R.id.tvTextCate);
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);
        }
    }


    class MyRollRecyclerViewHolderFinish extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView timeText;
        public TextView priceText;
        TextView categoryText, numText, stateText, cateText, totalMoneyText;

        public MyRollRecyclerViewHolderFinish(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.ivHead);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            priceText = (TextView) view.findViewById(R.id.tvMoney);
            numText = (TextView) view.findViewById(R.id.tvNum);
            categoryText = (TextView) view.findViewById(R.id.tvTextCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            cateText = (TextView) view.findViewById(R.id.tvTextCate);
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);
        }
    }


    public class MyRollRecyclerFootViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout moreLayout;

        public MyRollRecyclerFootViewHolder(View view) {
            super(view);
            moreLayout = (RelativeLayout) view.findViewById(R.id.rlMore);

        }

        /**
         * 0 显示更多布局
         * 1 隐藏更多布局
         *
         * @param state
         */
        public void setState(int state) {
            // Values other than 0 and 1 match no case and leave moreLayout's visibility as it was.
            switch (state) {
                case 0:
                    moreLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    moreLayout.setVisibility(View.GONE);
                    break;
            }

        }


    }


    /**
     * Each field starts null and changes only through its setter; the click paths check for null
     * before calling.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private OnSubmitFinishClickListener mSubmitFinishClickListener = null;
    private OnApplyTuiKuanClickListener mOnApplyTuiKuanClickListener = null;
    private OnCancelApplyTuiKuanClickListener mCancelApplyTuiKuanClickListener = null;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the clicked view and the bound position of the row whose applyTuiKuanButton was
     * pressed.
     */
    public static interface OnApplyTuiKuanClickListener {
        void onApplyTuiKuanClick(View view, int position);
    }

    public static interface OnCancelApplyTuiKuanClickListener {
        void onApplyTuiKuanClick(View view, int position);
    }


    public static interface OnSubmitFinishClickListener {
        /**
         * Receives the clicked view and the bound position of the row whose submitButton was
         * pressed.
         */
        void onSubmitFinishClick(View view, int position);
    }


    /**
     * Replaces any listener set earlier; passing null turns the apply button's callback off.
     */
    public void OnOnApplyTuiKuanClickListener(OnApplyTuiKuanClickListener onApplyTuiKuanClickListener) {
        this.mOnApplyTuiKuanClickListener = onApplyTuiKuanClickListener;
    }

    public void OnOnCancelApplyTuiKuanClickListener(OnCancelApplyTuiKuanClickListener onCancelApplyTuiKuanClickListener) {
        this.mCancelApplyTuiKuanClickListener = onCancelApplyTuiKuanClickListener;
    }

    /**
     * Replaces any earlier submit listener; passing null turns the callback off.
     */
    public void OnSubmitFinishClickListener(OnSubmitFinishClickListener onSubmitFinishClickListener) {
        this.mSubmitFinishClickListener = onSubmitFinishClickListener;
    }

    /**
     * onClick forwards to this listener only for views that have this adapter registered as their
     * click listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
