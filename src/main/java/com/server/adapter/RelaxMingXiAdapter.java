/*
 * Renders income and expense detail records as RecyclerView rows, each row showing the type
 * description, amount, content and time from the record at its position. onCreateViewHolder
 * inflates a row and caches its text views. onBindViewHolder copies that record's strings into
 * them and tags the row with its position. No click handler is attached to the rows when they are
 * created.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.bean.RelaxEarnMoneyBean;
import com.landalor.ss.R;

import java.util.List;

public class RelaxMingXiAdapter extends RecyclerView.Adapter<RelaxMingXiAdapter.MyRollRecyclerViewHolder>{
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> items;
    public RelaxMingXiAdapter(Context context, List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> items) {
        this.context=context;
        this.items=items;
    }
    @Override
    public int getItemCount() {
        // A null or empty list means zero rows, so onBindViewHolder is never reached.
        return items != null ? items.size() :0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        //绑定数据
        String typeDesc = items.get(position).getType_desc();
        String type=items.get(position).getType();
        String time = items.get(position).getAddtime();
        String content = items.get(position).getContent();
        String money = items.get(position).getMoney();

        // Each string is shown exactly as received from the record, with no prefix or formatting.
        holder.typeDescText.setText(typeDesc);
        holder.moneyText.setText(money);
        holder.contentText.setText(content);
        holder.timeText.setText(time);
        // Stores the current position on the row; the tag is reset on every bind because holders
        // are reused.
        holder.itemView.setTag(position);//标记位置
    }

    /**
     *
     * 点击事件
     *
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the detail-item layout, whose four text ids are looked up in the holder.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_ming_xi_item, null);
        MyRollRecyclerViewHolder viewHolder=new MyRollRecyclerViewHolder(view);
        return viewHolder;
    }

    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;

    }
    /**
     * Looks up the four text views once per inflated row, so binding only sets text.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        //声明组件
        TextView typeDescText;
        TextView moneyText;
        TextView contentText;
        TextView timeText;
        public MyRollRecyclerViewHolder(View view) {
            super(view);
            typeDescText =(TextView) view.findViewById(R.id.tvStateName);
            moneyText=(TextView)view.findViewById(R.id.tvStatemoney);
            contentText=(TextView)view.findViewById(R.id.tvContent);
            timeText=(TextView)view.findViewById(R.id.tvTime);
        }
    }
}
