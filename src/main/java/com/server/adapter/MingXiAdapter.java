/*
 * Shows detail records in a RecyclerView, one mingxing_item row for each element of the list given
 * to the constructor. Each bind fills the selection time, converted with DensityUtil, along with
 * the order number, service project, amount with "元" appended, and the result text. The arrival
 * time comes from plan_time, converted the same way, and is shown only when the record's code is
 * 2. There is no click handling.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.ServerTotalBean;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * (明细界面 mingxing_item 的适配器)
 */
public class MingXiAdapter extends RecyclerView.Adapter<MingXiAdapter.MyRollRecyclerViewHolder> {

    private ArrayList<ServerTotalBean.ServerTotalInfo> serverTotalInfos;
    private Context mContext;

    public MingXiAdapter(Context mContext, ArrayList<ServerTotalBean.ServerTotalInfo> serverTotalInfos) {
        this.serverTotalInfos = serverTotalInfos;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (serverTotalInfos != null) {
            return serverTotalInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder,  int position) {

        // Converted by DensityUtil before display, the same way plan_time is converted below.
        String selectTime = serverTotalInfos.get(position).getSelecttime();
        // 选择时间
        selectTime = DensityUtil.serverToClientTime2(selectTime);

        String de_order = serverTotalInfos.get(position).getDe_order(); // 整单编号
        String pay = serverTotalInfos.get(position).getPay();    // 整单金额
        String cat_name = serverTotalInfos.get(position).getCat_name(); // 服务项目
        String finish_time = serverTotalInfos.get(position).getFinish_time();   // 完成时间
        int code = serverTotalInfos.get(position).getCode();    //  code  2->到场时间
        String plan_time = serverTotalInfos.get(position).getPlan_time();

        holder.time.setText(selectTime);
        holder.orderNumber.setText(de_order);
        holder.project.setText(cat_name);
        // Example: pay "88" is shown as "88元"; the string is appended as it is, with no number
        // formatting.
        holder.money.setText(pay + "元");
        // Only code 2 shows an arrival time; other codes clear the field, which matters because a
        // recycled holder would otherwise keep the time of the record it showed before.
        if (code == 2) {
            plan_time = DensityUtil.serverToClientTime2(plan_time);
            holder.daoTime.setText(plan_time);

            // The result is set in both branches, so the status text is refreshed for every bound
            // record.
            String result = serverTotalInfos.get(position).getResult(); // 状态
            holder.statue.setText(result);
        } else {
            holder.daoTime.setText("");
            String result = serverTotalInfos.get(position).getResult(); // 状态
            holder.statue.setText(result);
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mingxing_item, parent, false);
        return new MyRollRecyclerViewHolder(view);
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView orderNumber;
        TextView project;
        TextView money;
        TextView daoTime;
        TextView statue;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tvTime);
            orderNumber = (TextView) view.findViewById(R.id.tvOrderNumber);
            project = (TextView) view.findViewById(R.id.tvOrderProject);
            money = (TextView) view.findViewById(R.id.tvMoney);
            daoTime = (TextView) view.findViewById(R.id.tvDaoTime);
            statue = (TextView) view.findViewById(R.id.tvStatue);
        }
    }
}
