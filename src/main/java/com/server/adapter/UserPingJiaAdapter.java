/*
 * Feeds a ListView with one row per order: formatted publish time, category, money spent, order
 * number and a status note. getView reuses recycled row views by keeping a ViewHolder in each
 * view's tag, so findViewById runs only when a row is first inflated. The position serves as both
 * the item and its id.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class UserPingJiaAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    Context context;

    List<OrderInfo.OrderData> orders;

    public UserPingJiaAdapter(Context context, List<OrderInfo.OrderData> result) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = result;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle. In that case it inflates the row,
        // looks up the views and stores the holder as the tag. Otherwise it reads back the holder
        // stored earlier.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tab_order_item, null);
            holder.ivIcon=convertView.findViewById(R.id.iv_icon);
            holder.tvTime=convertView.findViewById(R.id.tvTime);
            holder.mMoney=convertView.findViewById(R.id.tvMoney);
            holder.tvDetail=convertView.findViewById(R.id.tvDetail);
            holder.mStatus=convertView.findViewById(R.id.tvStatus);
            holder.ivNext=convertView.findViewById(R.id.ivNext);
            holder.mOrder=convertView.findViewById(R.id.tvOrder);
            holder.rlRelative=convertView.findViewById(R.id.rlRelative);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfo.OrderData data=orders.get(position);
        String time = DensityUtil.serverToClientTime(orders.get(position).getPubtime());
        holder.tvTime.setText(time);
        holder.tvDetail.setText("发布了"+data.getCat_name());
        holder.mMoney.setText("花费了"+data.getMoney()+"元");
        data.getOrder_type();
        String status = data.getOrder_state();
        String order=data.getDe_order();
        holder.mOrder.setText("订单号:"+order);
        // Only order state "4" shows the orange pending note. The else branch must clear the text,
        // or a recycled row would keep the note of the order it showed before. The orange color
        // stays, but there is no text to color.
        if("4".equals(status)){
            holder.mStatus.setText("(待评价)");
            holder.mStatus.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.mStatus.setText("");
        }

        return convertView;
    }
    class ViewHolder{
        public ImageView ivIcon;
        public ImageView ivNext;
        public TextView tvTime;
        public TextView tvDetail;
        public TextView mMoney;
        public TextView mStatus;
        public TextView mOrder;
        public RelativeLayout rlRelative;
    }

}
