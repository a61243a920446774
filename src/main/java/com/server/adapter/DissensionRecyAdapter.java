/*
 * Binds a list of order records to the rows of a RecyclerView, one row per OrderData. Each row
 * shows the converted publish time, the amount spent, the order number, a status taken from the
 * server's return code and message, and the category name. The adapter keeps the caller's list by
 * reference, so the caller changes that list and then notifies the adapter.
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

public class DissensionRecyAdapter extends RecyclerView.Adapter<DissensionRecyAdapter.MyRollRecyclerViewHolder> {
    private Context context;
    List<OrderInfo.OrderData> orderList;
    public DissensionRecyAdapter(Context context, List<OrderInfo.OrderData> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return orderList != null ?orderList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String pubTime=orderList.get(position).getPubtime();
        // The raw pubtime string passes through DensityUtil.serverToClientTime, and the result is
        // shown as returned.
        String pubTimeData=DensityUtil.serverToClientTime(pubTime);
        holder.tvTime.setText(pubTimeData);
        double money=orderList.get(position).getMoney();
        // The double is concatenated directly, so an amount of 20 shows as "20.0" between the
        // prefix and the currency text.
        holder.mMoney.setText("花费了"+money+"元");
        String order_type=orderList.get(position).getOrder_type();
        final String de_order=orderList.get(position).getDe_order();

        holder.mOrder.setText("订单号"+":"+de_order);
        String return_code=orderList.get(position).getReturn_code();
        String return_msg=orderList.get(position).getReturn_msg();
        // Status text is shown only for return codes "14" and "15". Both show return_msg in
        // parentheses.
        if("14".equals(return_code)){
            holder.mStatus.setText("("+return_msg+")");
        }else if("15".equals(return_code)){
            holder.mStatus.setText("("+return_msg+")");
        }else{
            // The else branch clears the text because a recycled holder would otherwise keep the
            // status of an earlier row.
            holder.mStatus.setText("");
        }

            holder. tvDetail.setText("发布了"+orderList.get(position).getCat_name());
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from tab_dissension_item, and the holder looks up its views once so
        // that binding does no searches.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_dissension_item, null);
        return new MyRollRecyclerViewHolder(convertView);
    }
    /**
     * Caches the row's views by id. onBindViewHolder fills only the time, money, detail, status
     * and order text, and leaves the icons and layout as inflated.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime, mMoney, tvDetail, mStatus,mOrder;
        public ImageView ivIcon,ivNext;
        public RelativeLayout rlRelative;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            tvDetail = (TextView) itemView.findViewById(R.id.tvDetail);
            mStatus= (TextView) itemView.findViewById(R.id.tvStatus);
            ivNext = (ImageView) itemView.findViewById(R.id.ivNext);
            mOrder= (TextView) itemView.findViewById(R.id.tvOrder);
            rlRelative= (RelativeLayout) itemView.findViewById(R.id.rlRelative);
        }
    }
}
