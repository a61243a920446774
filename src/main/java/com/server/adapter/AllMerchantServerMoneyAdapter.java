/*
 * Lists AllMerchantServerMoneyBean.DataBean entries as RecyclerView rows. It maps addtime to the
 * time view, payment to the balance view, content to the description and money, with a sign from
 * is_add, to the amount view. The holder finds its views once when created from
 * all_merchant_server_money_item. onBindViewHolder refills them for each position from the
 * caller's list, which is held by reference.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.AllMerchantServerMoneyBean;
import com.landalor.ss.R;

import java.util.List;

public class AllMerchantServerMoneyAdapter extends RecyclerView.Adapter<AllMerchantServerMoneyAdapter.MyRollRecyclerViewHolder> {
    List<AllMerchantServerMoneyBean.DataBean>dataBeans;
    private Context mContext;
    public AllMerchantServerMoneyAdapter(Context mContext, List<AllMerchantServerMoneyBean.DataBean>dataBeans){
        this.mContext=mContext;
        this.dataBeans=dataBeans;
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached and cannot index into
        // it.
        return dataBeans != null ? dataBeans.size() : 0;
    }
    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String payment = dataBeans.get(position).getPayment();
        int is_add = dataBeans.get(position).getIs_add();
        String money = dataBeans.get(position).getMoney();
        // The time comes from addtime through DensityUtil.serverToClientTime2, the same conversion
        // the income adapters apply to their time field.
        String time = DensityUtil.serverToClientTime2(dataBeans.get(position).getAddtime());
        String change_desc = dataBeans.get(position).getContent();
        holder.timeView.setText(time);
        holder.balanceView.setText(payment);
        // Only an is_add of 0 gets a minus sign; 1 or any other number is shown with a plus. For
        // money "100" that reads -100 or +100, prefixed to the string unchanged.
        if (is_add==0){
            holder.moneyView.setText("-"+money);
        }else {
            holder.moneyView.setText("+"+money);
        }
        holder.changeView.setText(change_desc);
    }
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the layout root's layout_ attributes; RecyclerView then gives the row
        // default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_merchant_server_money_item, null);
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
