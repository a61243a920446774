/*
 * Lists OrderData records through a BaseAdapter, one tab_dissension_item row each. Each row shows
 * the publish time, amount, order number, a status note and the published category. getView
 * inflates a new row only when no recycled view is given, caching its child views in a ViewHolder
 * stored as the view's tag. A recycled convertView reuses that holder, so findViewById runs once
 * per row view.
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

public class DissensionAdapter extends BaseAdapter {
    private Context context = null;
    private LayoutInflater mInflater = null;
    private List<OrderInfo.OrderData> datas;

    public DissensionAdapter(Context context, List<OrderInfo.OrderData> list) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datas = list;
    }

    @Override
    public int getCount() {
        // The count comes directly from the constructor's list, so that list must not be null.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // convertView is null only when no recycled row is available. The holder is then built and
        // attached with setTag, which the else branch reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tab_dissension_item, parent, false);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.mMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.mStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
            holder.ivNext = (ImageView) convertView.findViewById(R.id.ivNext);
            holder.mOrder = (TextView) convertView.findViewById(R.id.tvOrder);
            holder.rlRelative = (RelativeLayout) convertView.findViewById(R.id.rlRelative);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String timeBefor = datas.get(position).getPubtime();
        String time = DensityUtil.serverToClientTime(timeBefor);
        holder.tvTime.setText(time);
        double money = datas.get(position).getMoney();
        // The money value is wrapped as given, e.g. 20.0 becomes "花费了20.0元".
        holder.mMoney.setText("花费了" + money + "元");
        datas.get(position).getOrder_type();
        String de_order = datas.get(position).getDe_order();
        holder.mOrder.setText("订单号:" + de_order);
        String return_code = datas.get(position).getReturn_code();
        String return_msg = datas.get(position).getReturn_msg();
        // Codes "14" and "15" both show the server's message in parentheses. Every other code sets
        // an empty string, which also clears text left from a recycled row.
        if ("14".equals(return_code)) {
            holder.mStatus.setText("(" + return_msg + ")");
        } else if ("15".equals(return_code)) {
            holder.mStatus.setText("(" + return_msg + ")");
        } else {
            holder.mStatus.setText("");
        }
        String cat_name = datas.get(position).getCat_name();
        holder.tvDetail.setText("发布了" + cat_name);//哪个项目
        return convertView;
    }

    /**
     * Caches one row's child views and stays attached as that row's tag for as long as the view is
     * recycled.
     */
    class ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney;
        public TextView mStatus;
        public TextView tvDetail;
        public ImageView ivNext;
        public TextView mOrder;
        public RelativeLayout rlRelative;
    }
}
