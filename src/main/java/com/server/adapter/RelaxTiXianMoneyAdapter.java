/*
 * Shows a list of amount strings as buttons in a RecyclerView and highlights at most one of them.
 * A Vector of Booleans parallel to the list holds each button's selected flag, and lastPosition
 * remembers the last index passed to changeState. A button tap is only forwarded to the item click
 * listener with its position. The highlight moves when the caller then calls changeState, after
 * which onBindViewHolder picks the orange or white style from each flag.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class RelaxTiXianMoneyAdapter extends RecyclerView.Adapter<RelaxTiXianMoneyAdapter.MyRollRecyclerViewHolder> {

    private List<String> datas;
    private Context context;
    private int lastPosition = -1;
    /**
     * Holds one flag per entry, filled with false in the constructor. Its size is set there, so it
     * matches the list length only as of construction.
     */
    private Vector<Boolean> vector = new Vector<>();

    public RelaxTiXianMoneyAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        // The list must be non-null when the adapter is built, because its size is read here.
        for (int i = 0; i < datas.size(); i++) {
            vector.add(false);
        }
    }

    /**
     * Clears the previous selection, then flips pos. Before the call only lastPosition can be
     * true, so pos always ends up true. For example, a call with 5 after 2 clears 2 and sets 5,
     * and a second call with 5 clears 5 and flips it back to true. pos must be a valid index, or
     * Vector throws.
     */
    public void changeState(int pos) {
        if (lastPosition != -1) {
            vector.setElementAt(false, lastPosition);
        }
        vector.setElementAt(!vector.elementAt(pos), pos);
        lastPosition = pos;
        // Rebinds every row so both the old and the new button restyle.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return datas!=null?datas.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        holder.moneyButton.setText(datas.get(position));
        holder.moneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view,position);
                }
            }
        });
        // Both branches set the background and the text color, so a recycled button never keeps
        // the previous row's style.
        if (vector.elementAt(position)) {
            holder.moneyButton.setBackgroundResource(R.drawable.btn_bg_orange);
            holder.moneyButton.setTextColor(context.getResources().getColor(R.color.myWhite));
        } else {
            holder.moneyButton.setBackgroundResource(R.drawable.btn_bg_white_chong);
            holder.moneyButton.setTextColor(context.getResources().getColor(R.color.informa_cate_clolor));
        }
        holder.itemView.setTag(position);
    }
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_ti_xian_money_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        Button moneyButton;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            moneyButton = (Button) itemView.findViewById(R.id.btnMoney);

        }
    }
    //================================点击事件处理
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    //公共的get\set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
