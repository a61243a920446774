/*
 * Lists order summaries. Each row shows the order id, the amount and the submission time, plus a
 * horizontal strip of that order's goods images. Binding reads one FreshOrderStateInfo and passes
 * its time through DensityUtil.serverToClientTime2. It then builds a fresh FreshOrderImageAdapter
 * and a horizontal LinearLayoutManager for the row's nested RecyclerView. The orders list is
 * shared with the caller by reference, and a null list gives zero rows.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.FreshOrderStateBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshOrderAdapter extends RecyclerView.Adapter<FreshOrderAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    ArrayList<FreshOrderStateBean.FreshOrderStateInfo> orders;

    public FreshOrderAdapter(Context context, ArrayList<FreshOrderStateBean.FreshOrderStateInfo> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.orders = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_order_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String orderNumber = orders.get(position).getOrder_id();
        String amount = orders.get(position).getAmount();
        String addtime = orders.get(position).getAddtime();

        // The raw server time string is replaced by the converted form before display, and the
        // original value is not kept.
        addtime = DensityUtil.serverToClientTime2(addtime);

        // Labels are built by prefixing fixed text to the strings as received. An amount of
        // "25.00" is shown as "¥ 25.00".
        holder.orderText.setText("订单 : " + orderNumber);
        holder.priceText.setText("¥ " + amount);
        holder.timeText.setText(addtime);

        ArrayList<String> list = orders.get(position).getGoods_image();
        // A new image adapter and layout manager are made on every bind. Setting them on a
        // recycled holder replaces whatever the previous order had installed, so no images from
        // another order remain.
        FreshOrderImageAdapter adapter = new FreshOrderImageAdapter(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.goodsRecycler.setLayoutManager(manager);
        holder.goodsRecycler.setAdapter(adapter);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView orderText;
        TextView priceText;
        TextView timeText;
        RecyclerView goodsRecycler;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsRecycler = (RecyclerView) itemView.findViewById(R.id.recyView);
            orderText = (TextView) itemView.findViewById(R.id.tvOrder);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
