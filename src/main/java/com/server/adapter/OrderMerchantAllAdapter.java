/*
 * Shows merchant orders as rows of order_merchant_all_item, filling the same product, price,
 * quantity, total, time and state fields as the plain order list. Each row also chooses its
 * visible action buttons from its return code. onCreateViewHolder inflates a row and the holder
 * caches its views. onBindViewHolder reads one DataBean per position, sets text and visibility,
 * and wires each button to pass the view and bound position to its matching listener. Listeners
 * may be set through the setters in any order or left unset, in which case the tap does nothing.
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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class OrderMerchantAllAdapter extends RecyclerView.Adapter<OrderMerchantAllAdapter.MyRollRecyclerViewHolder> {
    /**
     * Held by reference, so caller-side edits show only after the adapter is notified; a null list
     * counts as empty in getItemCount.
     */
    ArrayList<OrderMerchantBean.DataBean> dataList;
    private Context context;
    /**
     * Listener fields start null and are filled only by their setters; each click handler checks
     * for null before passing the tap on.
     */
    private OnSubmitClickListener mSubmitClickListener = null;
    private OnSubmitClickListener1 mSubmitClickListener1 = null;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;
    private OnDisAgreeTuiKuanListener mDisAgreeTuiKuanListener = null;
    private OnSubmitTuiKuanClickListener mSubmitTuiKuanClickListener = null;
    private OnAnswerClickListener mAnswerClickListener = null;

    public OrderMerchantAllAdapter(Context mycontext, ArrayList<OrderMerchantBean.DataBean> dataList) {
        this.context = mycontext;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list keeps onBindViewHolder, which indexes dataList directly, from being
        // called.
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
        dataList.get(position).getType();
        String serviceSpec = dataList.get(position).getService_spec();
        String typeValue = dataList.get(position).getType_value();

        String clientTime = DensityUtil.serverToClientTime2(pubtime);

        Glide.with(context) //使用当前Activity的图片
                .load(serviceImage) //图片的url地址
                .into(holder.ivIcon); //需要显示的ImageView控件
        holder.tvProject.setText(serviceName);
        // Concatenation adds no separator and prints a null part as "null"; quantity "3" shows as
        // "x3" and money "120" as "总价120元".
        holder.mMoney.setText(servicePrice+serviceSpec);
        holder.tvNum.setText("x"+serviceNum);
        holder.tvTotalMoney.setText("总价"+money+"元");
        holder.tvTime.setText(clientTime);
        holder.tvTextState.setText(typeValue);
        // 根据售后码决定显示哪组按钮
        int returncode = dataList.get(position).getReturn_code();
        // Every branch sets all three controls, so a recycled row never keeps buttons from an
        // earlier order. Code 11 shows only tvFinishServer, 14 and 16 show only tvAnswer, and 18
        // shows only the rlShowAgree group; any other code hides all three. For example, return
        // code 16 leaves the answer button visible and the finish button and agree group gone.
        if(returncode==11){
            holder.tvFinishServer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setVisibility(View.GONE);
            holder.rlShowAgree.setVisibility(View.GONE);
        }else if(returncode==14){
            holder.tvFinishServer.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.rlShowAgree.setVisibility(View.GONE);
        }else if(returncode==16){
            holder.tvFinishServer.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.rlShowAgree.setVisibility(View.GONE);
        }else if(returncode==18){
            holder.tvFinishServer.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.GONE);
            holder.rlShowAgree.setVisibility(View.VISIBLE);
        }else {
            holder.tvFinishServer.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.GONE);
            holder.rlShowAgree.setVisibility(View.GONE);
        }
        // Handlers are attached to every button on each bind, whatever its visibility, and capture
        // the position at bind time; a GONE view takes no taps, so the finish and answer buttons
        // fire only for the codes that show them.
        holder.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallClickListener != null) {
                    mOnCallClickListener.onCallClick(v, position);
                }
            }
        });

        // Finish taps go to the listener from setOnSubmitFinishClickListener, reachable only while
        // return code 11 shows this button.
        holder.tvFinishServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitClickListener != null) {
                    mSubmitClickListener.onSubmitClick(v,position);
                }
            }
        });
        // Answer taps go to the listener from setOnAnswerFinishClickListener; this button is shown
        // for two codes, 14 and 16.
        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnswerClickListener != null) {
                    mAnswerClickListener.onAnswerClick(v,position);
                }
            }
        });
        // Refund-submit and refund-disagree taps each go to their own listener; this method sets
        // no visibility on these two views, only on rlShowAgree.
        holder.tvSubmitTuiKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitTuiKuanClickListener != null) {
                    mSubmitTuiKuanClickListener.onSubmitTuiKuanClick(v,position);
                }
            }
        });
        holder.tvDisAgreeTuiKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDisAgreeTuiKuanListener != null) {
                    mDisAgreeTuiKuanListener.onDisAgreeTuiKuanClick(v,position);
                }
            }
        });
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder then caches the child views for later binds.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_merchant_all_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        return holder;
    }

    /**
     * llContact is declared as LinearLayout while the lookup casts to AutoLinearLayout, so
     * tvLianXi must be an AutoLinearLayout. rlShowAgree must likewise be a RelativeLayout for its
     * cast to succeed.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney;
        TextView tvProject, tvNum, tvTotalMoney, tvTextState, tvFinishServer, tvAnswer, tvSubmitTuiKuan, tvDisAgreeTuiKuan;
        LinearLayout llContact;
        RelativeLayout rlShowAgree;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivHead);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            tvProject = (TextView) itemView.findViewById(R.id.tvTextProject);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            tvTotalMoney = (TextView) itemView.findViewById(R.id.totalMoney);
            tvTextState = (TextView) itemView.findViewById(R.id.tvTextState);
            llContact = (AutoLinearLayout) itemView.findViewById(R.id.tvLianXi);
            tvFinishServer = (TextView) itemView.findViewById(R.id.tvFinishServer);
            tvAnswer = (TextView) itemView.findViewById(R.id.tvAnswer);
            rlShowAgree = (RelativeLayout) itemView.findViewById(R.id.rlShowAgree);
            tvDisAgreeTuiKuan = (TextView) itemView.findViewById(R.id.tvDisAgreeTuiKuan);
            tvSubmitTuiKuan = (TextView) itemView.findViewById(R.id.tvSubmitTuiKuan);
        }
    }

    public interface OnSubmitClickListener {

        void onSubmitClick(View v, int position);
    }

    public void setOnSubmitClickListener1(OnSubmitClickListener1 submitClickListener1) {

        this.mSubmitClickListener1 = submitClickListener1;
    }

    public interface OnSubmitClickListener1 {

        void onSubmitClick(View v, int position);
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

    /**
     * Registers the handler fired by tvFinishServer, which is visible only for return code 11.
     */
    public void setOnSubmitFinishClickListener(OnSubmitClickListener submitClickListener) {
        this.mSubmitClickListener = submitClickListener;
    }

    /**
     * Registers the handler fired by tvSubmitTuiKuan.
     */
    public void setOnSubmitTuiKuanClickListener(OnSubmitTuiKuanClickListener mSubmitTuiKuanClickListener) {
        this.mSubmitTuiKuanClickListener = mSubmitTuiKuanClickListener;
    }

    /**
     * Registers the handler fired by tvAnswer, visible for return codes 14 and 16.
     */
    public void setOnAnswerFinishClickListener(OnAnswerClickListener answerClickListener) {
        this.mAnswerClickListener = answerClickListener;
    }
    public interface OnAnswerClickListener {

        void onAnswerClick(View v, int position);
    }

    /**
     * Registers the handler fired by tvDisAgreeTuiKuan.
     */
    public void setOnDisAgreeTuiKuanListener(OnDisAgreeTuiKuanListener mDisAgreeTuiKuanListener) {
        this.mDisAgreeTuiKuanListener = mDisAgreeTuiKuanListener;
    }
    /**
     * Receives the tapped view and the position the row had when it was last bound.
     */
    public interface OnDisAgreeTuiKuanListener {

        void onDisAgreeTuiKuanClick(View v, int position);
    }
    public interface OnSubmitTuiKuanClickListener {

        void onSubmitTuiKuanClick(View v, int position);
    }
}
