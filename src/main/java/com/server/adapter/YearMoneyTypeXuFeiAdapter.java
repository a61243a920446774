/*
 * Shows plan options in a RecyclerView with single selection, binding each YearMoneyTypeInfo into
 * the year_type_item layout. A Vector of Boolean flags, sized once from the list in the
 * constructor, marks the highlighted row; changeState moves the highlight and redraws. Taps reach
 * the registered OnItemClickListener with the position stored in each row's tag. Rows whose price
 * is "0" hide the name and monthly price.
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

public class YearMoneyTypeXuFeiAdapter extends RecyclerView.Adapter<YearMoneyTypeXuFeiAdapter.MyViewHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private List<YearMoneyTypeBean.YearMoneyTypeInfo> infoDatas;
    private OnItemClickListener mOnItemClickListener = null;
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
     * Clears the previous row, then toggles the given one, so repeating the same position keeps it
     * selected: with lastPosition 4, flag 4 becomes false and is then flipped to true. Positions
     * beyond the size recorded at construction make Vector throw.
     */
    public void changeState(int position) {
        if (lastPosition != -1) {
            vector.setElementAt(false, lastPosition);
        }
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        notifyDataSetChanged();
    }

    public YearMoneyTypeXuFeiAdapter(Context mContext, List<YearMoneyTypeBean.YearMoneyTypeInfo> infoDatas) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.infoDatas = infoDatas;

        // All entries start unselected; a null list fails here although getItemCount handles null.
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
        // Set for every row, so a "0" price is shown as the bare string "0" with no unit; the else
        // branch below sets the same text again.
        holder.moneyView.setText(money);
        holder.monthMoneyView.setText(money_month + "元/月");
        // Only index 1 shows the recommendation image.
        if (i == 1) {
            holder.recommendImage.setVisibility(View.VISIBLE);
        } else {
            holder.recommendImage.setVisibility(View.GONE);
        }

        if (vector.elementAt(i)) {
            holder.backLayout.setBackgroundResource(R.drawable.year_type_back_btn_select);
        } else {
            holder.backLayout.setBackgroundResource(R.drawable.year_type_back_btn);
        }

        // INVISIBLE keeps the space of the name and monthly price so the row keeps its height,
        // while numberView collapses with GONE. Each branch sets all three visibilities, which a
        // recycled holder needs.
        if ("0".equals(money)) {
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.numberView.setVisibility(View.GONE);
            holder.monthMoneyView.setVisibility(View.INVISIBLE);
        } else {
            holder.moneyView.setText(money);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.monthMoneyView.setVisibility(View.VISIBLE);
        }
        // Read back in onClick as the reported position.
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
        // The adapter itself handles clicks for every row.
        view.setOnClickListener(this);
        return viewHolder;
    }
}
