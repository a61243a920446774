/*
 * Lists selectable size buttons for cake SKUs and tracks which one is highlighted. A Vector holds
 * one flag per item. changeState clears the previous pick, toggles the new one and redraws the
 * list. onBindViewHolder paints each button orange or gray from its flag. Taps are only forwarded
 * to the registered listener; the highlight changes only when changeState is called.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.server.bean.CakeCateDetailBean;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.Vector;

public class CakeChooseCunAdapter extends RecyclerView.Adapter<CakeChooseCunAdapter.MyRollRecyclerViewHolder> {
    private ArrayList<CakeCateDetailBean.CakeCateDetailSkuInfo> datas;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Last position passed to changeState, or -1 before the first call, when there is no earlier
     * flag to clear.
     */
    private int lastPosition = -1;
    /**
     * Filled with false once in the constructor, so its size matches datas at that moment;
     * positions passed in must stay below that size.
     */
    private Vector<Boolean> vector = new Vector<>();

    public CakeChooseCunAdapter(Context mContext, ArrayList<CakeCateDetailBean.CakeCateDetailSkuInfo> mDatas) {
        this.context = mContext;
        datas = mDatas;
        for (int i = 0; i < datas.size(); i++) {
            vector.add(false);
        }
    }

    /**
     * Example: after changeState(2) then changeState(4), flag 2 is false and flag 4 is true.
     * Calling changeState(4) again first clears 4 as the last position and then flips it back to
     * true, so re-tapping keeps the item selected.
     */
    public void changeState(int position) {
        if (lastPosition != -1)
            // 将上个mark位置为false
            vector.setElementAt(false, lastPosition);
        // 将当前position位置mark置反
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        // 更新列表
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        Button cunButton;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            cunButton = (Button) itemView.findViewById(R.id.btnCun);
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        holder.cunButton.setText(datas.get(position).getService_specs());
        // A new listener is made on each bind and captures the bound position, which is the index
        // reported to mOnItemClickListener; with no listener registered the tap does nothing.
        holder.cunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        if (vector.elementAt(position)) {
            holder.cunButton.setBackgroundResource(R.drawable.bg_btn_button_orange);
            holder.cunButton.setTextColor(context.getResources().getColor(R.color.myWhite));
        } else {
            holder.cunButton.setBackgroundResource(R.drawable.bg_btn_button_gray);
            holder.cunButton.setTextColor(context.getResources().getColor(R.color.informa_cate_clolor));
        }
        holder.itemView.setTag(position);
    }


    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cake_choose_item, null);
        MyRollRecyclerViewHolder mc = new MyRollRecyclerViewHolder(itemView);
        return mc;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
