/*
 * Shows past orders in a RecyclerView, using the same row layout and binding rules as the ListView
 * order adapter. Each row shows the publish time, category, money spent, order number and a status
 * whose text and colour come from the order's type. onCreateViewHolder inflates a row with the
 * inflater made in the constructor, and MyViewHolder finds its views once. onBindViewHolder then
 * fills them from the OrderData at that position.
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

import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class HistrotyOrderRecyAdapter extends RecyclerView.Adapter<HistrotyOrderRecyAdapter.MyViewHolder> {

    /**
     * Created once from the constructor's context and reused for every new row.
     */
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Null is allowed and shows an empty list.
     */
    List<OrderInfo.OrderData> orders;

    public HistrotyOrderRecyAdapter(Context context, List<OrderInfo.OrderData> orders) {
        mContext = context;
        this.orders = orders;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        OrderInfo.OrderData od = orders.get(position);

        String pubtime = orders.get(position).getPubtime();

        // Converted for display by DensityUtil.serverToClientTime.
        String time = DensityUtil.serverToClientTime(pubtime);
        holder.tvTime.setText(time);
        holder.tvDetail.setText("发布了" + od.getCat_name());
        // For example, a money of "30" becomes "花费了30元".
        holder.mMoney.setText("花费了" + od.getMoney() + "元");
        String order_type = od.getOrder_type();
        String order_state = od.getOrder_state();
        String type = od.getType();
        String de_order = od.getDe_order();
        holder.mOrder.setText("订单号:" + de_order);
        // type "1" to "4" each set both text and colour. Any other value clears the text of
        // mStatus in the recycled holder.
        if ("1".equals(type)) {
            holder.mStatus.setText("(抢单成功)");
            holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.camera_progress_three));
        } else if ("2".equals(type)) {
            holder.mStatus.setText("(抢单失败)");
            holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if ("3".equals(type)) {
            holder.mStatus.setText("(待选择)");
            holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else if ("4".equals(type)) {
            holder.mStatus.setText("(任务取消)");
            holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.WhiteSmoke));
        } else {
            holder.mStatus.setText("");
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's XML layout attributes are not applied.
        View v = inflater.inflate(R.layout.tab_order_item,null);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }


    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney;
        public TextView tvDetail;
        public TextView mStatus;
        public ImageView ivNext;
        public TextView mOrder;
        public RelativeLayout rlRelative;

        public MyViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            mMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvDetail = (TextView) view.findViewById(R.id.tvDetail);
            mStatus = (TextView) view.findViewById(R.id.tvStatus);
            ivNext = (ImageView) view.findViewById(R.id.ivNext);
            mOrder = (TextView) view.findViewById(R.id.tvOrder);
            rlRelative = (RelativeLayout) view.findViewById(R.id.rlRelative);
        }
    }
}
