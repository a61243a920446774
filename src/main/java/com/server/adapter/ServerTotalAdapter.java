/*
 * Lists order totals as rows of the server_total_item layout. Each row shows a converted time, the
 * order number, the category name, the amount with a yuan suffix and a result text. Binding only
 * fills text; the adapter exposes no click handling.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.ServerTotalBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class ServerTotalAdapter extends RecyclerView.Adapter<ServerTotalAdapter.MyRollRecyclerViewHolder> {
    private Context mContext;
    private ArrayList<ServerTotalBean.ServerTotalInfo> serverTotalInfos;

    public ServerTotalAdapter(Context context, ArrayList<ServerTotalBean.ServerTotalInfo> serverTotalInfos) {
        this.serverTotalInfos = serverTotalInfos;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list produces no rows.
        return serverTotalInfos != null ? serverTotalInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyRollRecyclerViewHolder holder, final int position) {
        String time = serverTotalInfos.get(position).getSelecttime();
        String order = serverTotalInfos.get(position).getDe_order();
        String money = serverTotalInfos.get(position).getPay();
        String catName = serverTotalInfos.get(position).getCat_name();
        // This result string ends up in the tvOrderProjectName view, not in the project view.
        String fxzh = serverTotalInfos.get(position).getResult();
        int fx_code = serverTotalInfos.get(position).getCode();

        // Only the value returned by DensityUtil.serverToClientTime2 is displayed; the raw server
        // time is never shown.
        String time1 = DensityUtil.serverToClientTime2(time);

        holder.timeText.setText(time1);
        holder.orderNumberText.setText(order);
        holder.orderProjectText.setText(catName);

        // The suffix is appended to the raw pay text, so "12.5" shows as "12.5元".
        holder.moneyText.setText(money + "元");


        holder.orderProjectNameText.setText(fxzh);
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false turns the root's layout_ attributes into layout
        // params but leaves attaching to RecyclerView, which expects an unattached view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_total_item, parent, false);
        return new MyRollRecyclerViewHolder(v);
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        ImageView stateImage;
        TextView orderNumberText;
        TextView orderProjectText;
        TextView moneyText;
        TextView orderProjectNameText;


        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            stateImage = (ImageView) itemView.findViewById(R.id.ivState);
            orderNumberText = (TextView) itemView.findViewById(R.id.tvOrderNumber);
            orderProjectText = (TextView) itemView.findViewById(R.id.tvOrderProject);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            orderProjectNameText = (TextView) itemView.findViewById(R.id.tvOrderProjectName);


        }
    }

}
