/*
 * Shows purchasable plan options in a RecyclerView with single selection, binding each
 * YearMoneyTypeInfo into the year_type_item layout. A parallel Vector of Boolean flags, one per
 * entry, decides which row gets the selected background. A caller registers an
 * OnItemClickListener, receives the tapped position, and can pass it to changeState, which moves
 * the highlight and redraws every row. The flags are created once in the constructor, so the list
 * must be non-null there and keep its size afterwards.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.bean.YearMoneyTypeBean;
import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

/**
 * //现在购买套餐的设置
 */

public class YearMoneyTypeAdapter extends RecyclerView.Adapter<YearMoneyTypeAdapter.MyViewHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Read by position in onBindViewHolder; its size at construction fixes the size of vector.
     */
    private List<YearMoneyTypeBean.YearMoneyTypeInfo> infoDatas;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Index of the most recently selected row, or -1 before any selection; changeState uses it to
     * clear the previous highlight.
     */
    private int lastPosition = -1;
    /**
     * One selection flag per entry, index-aligned with infoDatas.
     */
    private Vector<Boolean> vector = new Vector<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Clears the previous selection first, then toggles the given row. Because of that order,
     * calling with the same position twice leaves it selected: with lastPosition 2, flag 2 is set
     * false and then flipped back to true. The position must lie within the size recorded at
     * construction, or Vector throws. notifyDataSetChanged rebinds all rows so both the old and
     * the new row repaint.
     */
    public void changeState(int position) {
        if (lastPosition != -1) {
            vector.setElementAt(false, lastPosition);
        }
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        notifyDataSetChanged();
    }

    public YearMoneyTypeAdapter(Context mContext, List<YearMoneyTypeBean.YearMoneyTypeInfo> infoDatas) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.infoDatas = infoDatas;

        // Every entry starts unselected; calling infoDatas.size() here means a null list fails at
        // construction even though getItemCount tolerates null.
        for (int i = 0; i < infoDatas.size(); i++) {
            vector.add(false);
        }

    }

    @Override
    public int getItemCount() {
        return infoDatas != null ? infoDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView moneyView;
        TextView monthMoneyView;
        TextView numberView;
        ImageView recommendImage; //推荐的图
        LinearLayout backLayout;

        public MyViewHolder(View view) {
            super(view);
            backLayout = (LinearLayout) view.findViewById(R.id.llBack);
            nameView = (TextView) view.findViewById(R.id.tvName);
            moneyView = (TextView) view.findViewById(R.id.tvMoney);
            monthMoneyView = (TextView) view.findViewById(R.id.tvMonthMoney);
            recommendImage = (ImageView) view.findViewById(R.id.ivTuiJian);
            numberView = (TextView) view.findViewById(R.id.tvHao);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String money = infoDatas.get(i).getMoney();
        String money_month = infoDatas.get(i).getMoney_month();
        holder.monthMoneyView.setText(money_month + "元/月");
        // Only the second row (index 1) shows the recommendation image; the else branch resets it
        // so a recycled holder does not keep it.
        if (i == 1) {
            holder.recommendImage.setVisibility(View.VISIBLE);
        } else {
            holder.recommendImage.setVisibility(View.GONE);
        }
        // A price of "0" hides the name and the monthly price but keeps their space (INVISIBLE),
        // and removes numberView (GONE). moneyView's text is set in both branches.
        if ("0".equals(money)) {
            holder.moneyView.setText(money + "元");
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.numberView.setVisibility(View.GONE);
            holder.monthMoneyView.setVisibility(View.INVISIBLE);
        } else {
            holder.moneyView.setText(money);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.monthMoneyView.setVisibility(View.VISIBLE);
        }

        // Both branches set a background so a recycled holder never keeps another row's highlight.
        if (vector.elementAt(i)) {
            holder.backLayout.setBackgroundResource(R.drawable.year_type_back_btn_select);
        } else {
            holder.backLayout.setBackgroundResource(R.drawable.year_type_back_btn);
        }
        // onClick reads this tag back as the position handed to the listener.
        holder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.year_type_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // This one adapter instance is the click listener for every row.
        view.setOnClickListener(this);
        return viewHolder;
    }
}
