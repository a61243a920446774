/*
 * Binds income-change records from AllIncomeBean.AllIncomeInfo into RecyclerView rows showing the
 * time, the payment text, a signed amount and the change description. onCreateViewHolder inflates
 * all_income_item and the holder looks up its four text views once. onBindViewHolder then fills
 * them for each position from the caller's list, which is kept by reference.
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

public class AllIncomeAdapter extends RecyclerView.Adapter<AllIncomeAdapter.MyRollRecyclerViewHolder> {
    List<AllIncomeBean.AllIncomeInfo>incomes;
    private Context mContext;
    public AllIncomeAdapter(Context mContext, List<AllIncomeBean.AllIncomeInfo>incomes){
        this.mContext=mContext;
        this.incomes=incomes;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and never indexes into
        // it.
        return incomes != null ? incomes.size() : 0;
    }
    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String payment = incomes.get(position).getPayment();
        int is_add = incomes.get(position).getIs_add();
        String money = incomes.get(position).getMoney();
        String time = DensityUtil.serverToClientTime2(incomes.get(position).getTime());
        String change_desc = incomes.get(position).getChange_desc();
        holder.timeView.setText(time);
        holder.balanceView.setText(payment);
        // An is_add of 0 marks an outgoing amount; any other value, negatives included, is shown
        // as incoming. For money "20.00" the row shows -20.00 or +20.00, with the sign put in
        // front of the server's string unchanged.
        if (is_add==0){
            holder.moneyView.setText("-"+money);
        }else {
            holder.moneyView.setText("+"+money);
        }
        holder.changeView.setText(change_desc);
    }
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's own layout_ attributes are dropped, and the
        // RecyclerView's layout manager supplies default layout params for the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_income_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        return holder;
    }
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView balanceView;
        TextView moneyView;
        TextView changeView;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            timeView=(TextView)itemView.findViewById(R.id.tvTime);
            balanceView=(TextView)itemView.findViewById(R.id.tvMoneyBalance);
            moneyView=(TextView)itemView.findViewById(R.id.tvTotalMoney);
            changeView=(TextView)itemView.findViewById(R.id.tvChange);
        }
    }
}
