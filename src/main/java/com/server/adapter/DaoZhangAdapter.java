/*
 * Binds ServerTotalInfo records into RecyclerView rows, one daozhang_item layout per record.
 * onCreateViewHolder inflates a row, and its holder looks up the five TextViews once.
 * onBindViewHolder then only reads the record at the given index and writes text into those cached
 * views.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.ServerTotalBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class DaoZhangAdapter extends RecyclerView.Adapter<DaoZhangAdapter.MyRollRecyclerViewHolder> {

    private ArrayList<ServerTotalBean.ServerTotalInfo> serverTotalInfos;

    private Context mContext;

    public DaoZhangAdapter(Context context, ArrayList<ServerTotalBean.ServerTotalInfo> serverTotalInfos) {
        this.serverTotalInfos = serverTotalInfos;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return serverTotalInfos != null ? serverTotalInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder myRollRecyclerViewHolder, int i) {
        String selectTime = serverTotalInfos.get(i).getSelecttime();
        // selecttime is converted with serverToClientTime2, while gettime below uses
        // serverToClientTime1, so the two columns can be formatted differently.
        String time = DensityUtil.serverToClientTime2(selectTime);
        String de_order = serverTotalInfos.get(i).getDe_order();
        String pay = serverTotalInfos.get(i).getPay();
        String cat_name = serverTotalInfos.get(i).getCat_name();
        String gettime = serverTotalInfos.get(i).getGettime();

        myRollRecyclerViewHolder.time.setText(time);
        myRollRecyclerViewHolder.orderNumber.setText(de_order);
        myRollRecyclerViewHolder.orderProject.setText(cat_name);
        myRollRecyclerViewHolder.money.setText(pay + "元");
        // TextUtils.isEmpty is true for both null and "", so either case writes the fixed
        // placeholder instead of calling the converter. The else branch also replaces text left
        // over from a recycled row.
        if (!TextUtils.isEmpty(gettime)) {
            String daoTime = DensityUtil.serverToClientTime1(gettime);
            myRollRecyclerViewHolder.daoTime.setText(daoTime);
        } else {
            myRollRecyclerViewHolder.daoTime.setText("无");
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, since the RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.daozhang_item, viewGroup, false);
        return new MyRollRecyclerViewHolder(inflate);
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView time, orderNumber, orderProject, money, daoTime;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tvTime);
            orderNumber = (TextView) itemView.findViewById(R.id.tvOrderNumber);
            orderProject = (TextView) itemView.findViewById(R.id.tvOrderProject);
            money = (TextView) itemView.findViewById(R.id.tvMoney);
            daoTime = (TextView) itemView.findViewById(R.id.tvDaoTime);
        }
    }

}
