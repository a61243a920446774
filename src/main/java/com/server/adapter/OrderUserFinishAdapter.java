/*
 * Shows a user's orders in a RecyclerView with action buttons on each row. Each row is inflated
 * from order_yifinish_item into a MyRollRecyclerViewHolder and filled from the
 * OrderMerchantBean.DataBean at the same index in dataList. The type_value text decides which of
 * two groups, stateLayout or delFinishLayout, is visible. Five buttons send their clicks, with the
 * row position, to the listeners set through the setters. daShangText and finishDaShangText both
 * report to the same OnDaShangClickListener, so only the view argument tells them apart.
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

public class OrderUserFinishAdapter extends RecyclerView.Adapter {
    /**
     * List owned by the caller and kept by reference. A null list gives zero rows.
     */
    ArrayList<OrderMerchantBean.DataBean> dataList;
    private Context context;
    /**
     * Listener fields start as null, and each setter overwrites one of them. The click handlers
     * test for null first, so a button does nothing until its listener is set.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private OnCancelTouSuClickListener mOnCancelTouSuClickListener = null;
    private OnGoPingJiaClickListener mGoPingJiaClickListener = null;
    private OnDaShangClickListener mOnDaShangClickListener = null;
    private OnDelOrderClickListener mDelOrderClickListener = null;
    private OnAgainOrderClickListener mAgainOrderClickListener = null;
    public OrderUserFinishAdapter(Context context, ArrayList<OrderMerchantBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    /**
     * Callbacks get the clicked view and the row's index in dataList.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,int i);
    }
    public interface OnGoPingJiaClickListener {
        void onPingJiaClick(View view, int i);
    }

    public interface OnCancelTouSuClickListener {
        void onCancelTouSuClick(View view, int i);
    }

    public void setOnCancelTouSuClickListener(OnCancelTouSuClickListener onCancelTouSuClickListener) {
        this.mOnCancelTouSuClickListener = onCancelTouSuClickListener;
    }
    public interface OnDaShangClickListener {
        void onDaShangClick(View view, int i);
    }

    /**
     * This single listener serves both daShangText and finishDaShangText, so replacing it changes
     * what both buttons do.
     */
    public void setOnDaShangClickListener(OnDaShangClickListener onDaShangClickListener) {
        this.mOnDaShangClickListener = onDaShangClickListener;
    }
    public interface OnDelOrderClickListener {
        void onDelOrderClick(View view, int i);
    }

    /**
     * Sets the target of delOrderText clicks. A later call replaces it.
     */
    public void setOnDelOrderClickListener(OnDelOrderClickListener onDelOrderClickListener) {
        this.mDelOrderClickListener = onDelOrderClickListener;
    }
    public interface OnAgainOrderClickListener {
        void onAgainOrderClick(View view, int i);
    }

    /**
     * Sets the target of againOrderText clicks. A later call replaces it.
     */
    public void setOnAgainOrderClickListener(OnAgainOrderClickListener onAgainOrderClickListener) {
        this.mAgainOrderClickListener = onAgainOrderClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnGoPingJiaClickListener(OnGoPingJiaClickListener listener) {
        this.mGoPingJiaClickListener = listener;
    }
    @Override
    public int getItemCount() {
        // Returns dataList.size(), or 0 when dataList is null. For example, five orders give 5
        // rows.
        return dataList != null ? dataList.size() : null == dataList ? 0 : 0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String service_image=dataList.get(position).getService_image();
        String service_name=dataList.get(position).getService_name();
        String service_price=dataList.get(position).getService_price();
        String service_num=dataList.get(position).getService_num();
        String service_spec=dataList.get(position).getService_spec();
        String type_value=dataList.get(position).getType_value();
        // pubtime is converted by DensityUtil.serverToClientTime2 before display.
        String pubTime= DensityUtil.serverToClientTime2(dataList.get(position).getPubtime());
        String money=dataList.get(position).getMoney();
        String shop_name=dataList.get(position).getShop_name();
        int state_code=dataList.get(position).getState_code();
        // Glide loads service_image into ivIcon in the background. The lines below join price and
        // spec with no gap ("30" and "kg" show "30kg"), show count "2" as "x2", and show money
        // "60" as 总价:60元.
        Glide.with(context).load(service_image).into(((MyRollRecyclerViewHolder) holder).ivIcon);
        ((MyRollRecyclerViewHolder) holder).categoryText.setText(service_name);
        ((MyRollRecyclerViewHolder) holder).mMoney.setText(service_price+service_spec);
        ((MyRollRecyclerViewHolder) holder).numText.setText("x"+service_num);
        ((MyRollRecyclerViewHolder) holder).tvTime.setText(pubTime);
        ((MyRollRecyclerViewHolder) holder).stateText.setText(type_value);
        ((MyRollRecyclerViewHolder) holder).totalMoneyText.setText("总价:"+money+"元");
        ((MyRollRecyclerViewHolder) holder).cateText.setText(shop_name);
        // Both branches set the red point so a reused holder does not keep the last row's state.
        // Only state_code 1 shows it.
        if (state_code==1){
            ((MyRollRecyclerViewHolder) holder).redPoint.setVisibility(View.VISIBLE);
        }else {
            ((MyRollRecyclerViewHolder) holder).redPoint.setVisibility(View.GONE);
        }
        // "待评价" shows the state block and hides the delete/finish block. Any other state hides it
        // and shows the delete/finish block. Both are set in both branches, as a holder is recycled.
        if ("待评价".equals(type_value)){
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.VISIBLE);
            ((MyRollRecyclerViewHolder) holder).delFinishLayout.setVisibility(View.GONE);
        }else {
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.GONE);
            ((MyRollRecyclerViewHolder) holder).delFinishLayout.setVisibility(View.VISIBLE);
        }

        ((MyRollRecyclerViewHolder) holder).pingJiaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one registered after binding still fires.
                // position is the index from this bind and is handed to onPingJiaClick.
                if (mGoPingJiaClickListener!=null){
                    mGoPingJiaClickListener.onPingJiaClick(v,position);
                }
            }
        });
        ((MyRollRecyclerViewHolder) holder).daShangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the same callback as finishDaShangText below, so the receiver tells the
                // two buttons apart by the view argument.
                if (mOnDaShangClickListener!=null){
                    mOnDaShangClickListener.onDaShangClick(v,position);
                }
            }
        });
        ((MyRollRecyclerViewHolder) holder).finishDaShangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports through mOnDaShangClickListener exactly as daShangText does.
                if (mOnDaShangClickListener!=null){
                    mOnDaShangClickListener.onDaShangClick(v,position);
                }
            }
        });
        ((MyRollRecyclerViewHolder) holder).delOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces this button's previous click handler. The position sent to
                // onDelOrderClick is therefore the one from the row's latest bind.
                if (mDelOrderClickListener!=null){
                    mDelOrderClickListener.onDelOrderClick(v,position);
                }
            }
        });
        ((MyRollRecyclerViewHolder) holder).againOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bound position to onAgainOrderClick, but only when a listener has been
                // set.
                if (mAgainOrderClickListener!=null){
                    mAgainOrderClickListener.onAgainOrderClick(v,position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates order_yifinish_item for each new holder. Recycled holders skip this step and
        // are only rebound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_yifinish_item, null);

        return new MyRollRecyclerViewHolder(view);
    }


    /**
     * Wraps a view that contains rlMore, which setState shows or hides.
     */
    public class MyRollRecyclerFootViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout moreLayout;
        public MyRollRecyclerFootViewHolder(View view) {
            super(view);
            moreLayout = (RelativeLayout) view.findViewById(R.id.rlMore);
        }
        /**
         * 0 shows rlMore and 1 hides it. Other values leave it unchanged.
         */
        public void setState(int state){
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
     * Finds each row's child views once, so binding only sets values and click handlers.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;//图标
        public TextView tvTime;
        public TextView mMoney;
        TextView numText,categoryText,stateText,totalMoneyText,cateText,pingJiaText,daShangText;
        RelativeLayout stateLayout,delFinishLayout;
        TextView delOrderText,finishDaShangText,againOrderText;
        ImageView redPoint;
        public MyRollRecyclerViewHolder(View itemView) {

            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            numText=itemView.findViewById(R.id.tvNum);
            categoryText=itemView.findViewById(R.id.tvTextCategory);
            stateText=itemView.findViewById(R.id.tvTextState);
            totalMoneyText=itemView.findViewById(R.id.totalMoney);
            cateText=itemView.findViewById(R.id.tvTextCate);
            pingJiaText=itemView.findViewById(R.id.tvPingJia);
            daShangText=itemView.findViewById(R.id.tvDaShang);
            // These ids tie the fields to order_yifinish_item. A missing id leaves its field null,
            // and binding throws the first time it uses that field.
            stateLayout=itemView.findViewById(R.id.rlState);
            delFinishLayout=itemView.findViewById(R.id.rlDelFinish);
            delOrderText=itemView.findViewById(R.id.tvDelOrder);
            finishDaShangText=itemView.findViewById(R.id.tvfinishDaShang);
            againOrderText=itemView.findViewById(R.id.tvAgainOrder);
            redPoint=itemView.findViewById(R.id.ivRedPoint);
        }
    }



}
