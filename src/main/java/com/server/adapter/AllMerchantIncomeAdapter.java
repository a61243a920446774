/*
 * Shows the same AllIncomeInfo records as the income list. The balance view gets the wallet
 * balance instead of the payment text, and rows come from all_income_tixian_item. Each holder
 * finds its four text views once in onCreateViewHolder, and onBindViewHolder fills them per
 * position straight from the caller's list.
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

public class AllMerchantIncomeAdapter extends RecyclerView.Adapter<AllMerchantIncomeAdapter.MyRollRecyclerViewHolder> {
    List<AllIncomeBean.AllIncomeInfo>incomes;
    private Context mContext;
    public AllMerchantIncomeAdapter(Context mContext, List<AllIncomeBean.AllIncomeInfo>incomes){
        this.mContext=mContext;
        this.incomes=incomes;
    }
    @Override
    public int getItemCount() {
        // Treats a null list as zero rows, so binding never runs against it.
        return incomes != null ? incomes.size() : 0;
    }
    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String wallet_balance = incomes.get(position).getWallet_balance();
        int is_add = incomes.get(position).getIs_add();
        String money = incomes.get(position).getMoney();
        String time = DensityUtil.serverToClientTime2(incomes.get(position).getTime());
        String change_desc = incomes.get(position).getChange_desc();
        holder.timeView.setText(time);
        holder.balanceView.setText(wallet_balance);
        // Zero in is_add means money left the wallet and gets a minus sign; every other value gets
        // a plus. For money "5.5" that gives -5.5 or +5.5, with the server's string left
        // unformatted.
        if (is_add==0){
            holder.moneyView.setText("-"+money);
        }else {
            holder.moneyView.setText("+"+money);
        }
        holder.changeView.setText(change_desc);
    }
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes are ignored and RecyclerView
        // applies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_income_tixian_item, null);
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
