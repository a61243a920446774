/*
 * Fills a ListView with past orders, one row per OrderData. Each row shows the publish time,
 * category, money spent, order number and a coloured status taken from the order's type. getView
 * reuses recycled rows: a new row is inflated and its views are found once into a ViewHolder kept
 * in the view's tag, while a recycled row gets its holder back from that tag. The inflater is
 * created in the constructor and used only in getView.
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

public class HistrotyOrderAdapter extends BaseAdapter
{

    Context context;

    /**
     * Must not be null, because getCount reads its size directly.
     */
    List<OrderInfo.OrderData> orders;

    public HistrotyOrderAdapter(Context context, List<OrderInfo.OrderData> orders)
    {
        this.context = context;
        // The field's "= null" initializer runs before this constructor body, so this assignment
        // is the value getView uses.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
    }

    @Override
    public int getCount()
    {
        return orders.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, boxed, rather than the order at that position.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so a fresh one is built and its holder is
        // stored as the tag for later reuse.
        if (view == null)
        {

            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.tab_order_item, null);

            viewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

            viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);

            viewHolder.mMoney = (TextView) view.findViewById(R.id.tvMoney);

            viewHolder.tvDetail = (TextView) view.findViewById(R.id.tvDetail);

            viewHolder.mStatus = (TextView) view.findViewById(R.id.tvStatus);

            viewHolder.ivNext = (ImageView) view.findViewById(R.id.ivNext);

            viewHolder.mOrder = (TextView) view.findViewById(R.id.tvOrder);

            viewHolder.rlRelative = (RelativeLayout) view.findViewById(R.id.rlRelative);

            view.setTag(viewHolder);
        } else
        {
            // A recycled row comes from this method, since only rows built here carry a ViewHolder
            // tag.
            viewHolder = (ViewHolder) view.getTag();
        }

        OrderInfo.OrderData od = orders.get(i);

        String pubtime = orders.get(i).getPubtime();

        // The server timestamp is converted to display text by DensityUtil.serverToClientTime.
        String time = DensityUtil.serverToClientTime(pubtime);
        viewHolder.tvTime.setText(time);
        viewHolder.tvDetail.setText("发布了" + od.getCat_name());
        // Money is wrapped in a sentence, e.g. "30" shows as "花费了30元".
        viewHolder.mMoney.setText("花费了" + od.getMoney() + "元");
        String order_type = od.getOrder_type();
        String order_state = od.getOrder_state();
        String type = od.getType();
        String de_order = od.getDe_order();
        // The order number gets a label prefix, e.g. a de_order of "A100" shows "订单号:A100".
        viewHolder.mOrder.setText("订单号:" + de_order);
        // type "1" to "4" each set both text and colour. Any other value clears the status text.
        if ("1".equals(type))
        {
            viewHolder.mStatus.setText("(抢单成功)");
            viewHolder.mStatus.setTextColor(context.getResources().getColor(R.color.camera_progress_three));
        } else if ("2".equals(type))
        {
            viewHolder.mStatus.setText("(抢单失败)");
            viewHolder.mStatus.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("3".equals(type))
        {
            viewHolder.mStatus.setText("(待选择)");
            viewHolder.mStatus.setTextColor(context.getResources().getColor(R.color.orange));
        } else if ("4".equals(type))
        {
            viewHolder.mStatus.setText("(任务取消)");
            viewHolder.mStatus.setTextColor(context.getResources().getColor(R.color.WhiteSmoke));
        } else
        {
            viewHolder.mStatus.setText("");
        }

        return view;
    }

    /**
     * Caches the row's views so a recycled row is filled without new lookups.
     */
    class ViewHolder
    {
        public ImageView ivIcon;
        public TextView tvTime;
        public TextView mMoney;
        public TextView tvDetail;
        public TextView mStatus;
        public ImageView ivNext;
        public TextView mOrder;
        public RelativeLayout rlRelative;


    }

    // 加载适配器布局
    private LayoutInflater mInflater = null;


}
