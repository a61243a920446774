/*
 * Binds one RecyclerView row per recommendation record. Phone, datetime and state description are
 * copied straight into text views, and the state code picks a result label and its color. Each
 * holder caches its four text views once when the row is inflated, so binding only sets text and
 * color.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.bean.TuiJianListBean;
import com.landalor.ss.R;

import java.util.List;

public class TuiJianRecoderListAdapter extends RecyclerView.Adapter<TuiJianRecoderListAdapter.MyRollRecyclerViewHolder> {
    private Context mContext;

    /**
     * Kept by reference from the constructor. A null list shows no rows, and edits to the caller's
     * list appear only after the adapter is notified.
     */
    List<TuiJianListBean.TuiJianListInfo> items;
    public TuiJianRecoderListAdapter(Context context, List<TuiJianListBean.TuiJianListInfo> result){
        mContext = context;
        this.items =result;
    }
    @Override
    public int getItemCount() {
        if (null != items ) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String phone = items.get(position).getPhone();
        String state = items.get(position).getState();
        String state_desc = items.get(position).getState_desc();
        String datetime = items.get(position).getDatetime();

        holder.changeView.setText(phone);
        holder.timeView.setText(datetime);
        holder.textView.setText(state_desc);
        // Only state "1" gives the red failure label. Any other value gives the black success
        // label, including null, because equals is called on the literal. Both branches set text
        // and color because a recycled holder keeps the previous row's values.
        if("1".equals(state)){
            holder.descView.setText("推荐失败");
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            holder.descView.setText("推荐成功");
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.black));
        }

    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tuijian_recode_item, null);

        return new MyRollRecyclerViewHolder(view);
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView changeView;
        TextView textView;
        TextView descView;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            timeView=itemView.findViewById(R.id.tvTime);
            changeView=itemView.findViewById(R.id.tvChange);
            textView=itemView.findViewById(R.id.tvText);
            descView=itemView.findViewById(R.id.tvDesc);
        }
    }
}
