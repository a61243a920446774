/*
 * Lists income records as ledger rows: formatted time, balance after the change, signed amount and
 * change description. Each bind reads the record at the position and writes straight to the four
 * text views the holder cached when the row was created.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.AllIncomeBean;
import com.landalor.ss.R;

import java.util.List;

public class UserRedPackageDetailAdapter extends RecyclerView.Adapter<UserRedPackageDetailAdapter.MyRollRecyclerViewHolder> {
    private Context mContext;
    /**
     * Held by reference. A null list shows no rows.
     */
    List<AllIncomeBean.AllIncomeInfo> incomes;
    public UserRedPackageDetailAdapter(Context context, List<AllIncomeBean.AllIncomeInfo> result){
        mContext = context;
        this.incomes =result;
    }
    @Override
    public int getItemCount() {
        if (null != incomes ) {
            return incomes.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        int is_add = incomes.get(position).getIs_add();
        String money = incomes.get(position).getMoney();
        // DensityUtil.serverToClientTime2 turns the record's time into display text.
        String time = DensityUtil.serverToClientTime2(incomes.get(position).getTime());
        String change_desc = incomes.get(position).getChange_desc();
        String balance = incomes.get(position).getBalance();
        holder.timeView.setText(time);
        holder.balanceView.setText(balance);
        // An is_add of 0 marks money going out, so the amount "5.00" shows as "-5.00". Any other
        // value, not only 1, gets a "+" prefix and shows "+5.00".
        if(is_add == 0){
            holder.totalView.setText("-"+money);
        }else {
            holder.totalView.setText("+"+money);
        }

        holder.changeView.setText(change_desc);

    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_redpackage_detail_item, null);

        return new MyRollRecyclerViewHolder(view);
    }

    /**
     * Caches the time, balance, amount and description text views, found once per inflated row.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView balanceView;
        TextView totalView;
        TextView changeView;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            timeView=itemView.findViewById(R.id.tvTime);
            balanceView=itemView.findViewById(R.id.tvMoneyBalance);
            totalView=itemView.findViewById(R.id.tvTotalMoney);
            changeView=itemView.findViewById(R.id.tvChange);
        }
    }
}
