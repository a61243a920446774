/*
 * Binds share-task records into rows that show a time label, an image, a state, a title and an
 * income amount, and reports row taps by position. onCreateViewHolder makes the adapter itself the
 * click listener of each row. onBindViewHolder stores the row's position as that row's view tag,
 * and onClick reads the tag back and passes it to the listener set through setOnItemClickListener.
 * A null list is shown as an empty list.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.RelaxShareListBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class RelaxAllMoneyShareAdapter extends RecyclerView.Adapter<RelaxAllMoneyShareAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {
    private Context context;
    private RelaxAllMoneyShareAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Kept as passed in, not copied, so changes the caller makes to it show only after the adapter
     * is notified.
     */
    List<RelaxShareListBean.RelaxShareListInfo> shareList;
    public RelaxAllMoneyShareAdapter(Context context, List<RelaxShareListBean.RelaxShareListInfo> shareList){
        this.context = context;
        this.shareList = shareList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, so the adapter can be
        // built before any data exists.
        return shareList != null ? shareList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String timeStr = shareList.get(position).getTask_time();
        String imageStr = shareList.get(position).getImage();
        String stateStr = shareList.get(position).getState();
        String titleStr = shareList.get(position).getTitle();
        String moneyStr = shareList.get(position).getIncome_money();

        // The time follows a fixed label; through string concatenation a null time prints as the
        // text "null".
        holder.timeText.setText("投放时间:"+timeStr);

        // The same no_banner drawable is the placeholder while loading and the image shown when
        // loading fails.
        Glide.with(context).load(imageStr).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(holder.imageView);
        holder.stateText.setText(stateStr);
        holder.titleText.setText(titleStr);
        holder.moneyText.setText(moneyStr);

        // onClick reads this tag back, so it is set on every bind: a recycled view still carries
        // the tag of the row it showed before.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer that onBindViewHolder stored as the tag.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RelaxAllMoneyShareAdapter.MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_all_money_share_item,null);
        RelaxAllMoneyShareAdapter.MyRollRecyclerViewHolder holder = new RelaxAllMoneyShareAdapter.MyRollRecyclerViewHolder(view);
        // One adapter instance is the click listener for every row; only the tag tells the rows
        // apart.
        view.setOnClickListener(RelaxAllMoneyShareAdapter.this);
        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView stateText;
        RoundImageView imageView;
        TextView titleText;
        TextView moneyText;
        public MyRollRecyclerViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.tvTime);
            stateText = view.findViewById(R.id.tvState);
            imageView = view.findViewById(R.id.ivImg);
            titleText = view.findViewById(R.id.tvName);
            moneyText = view.findViewById(R.id.tvMoney);
        }
    }

    /**
     * Passing null stops tap reporting, since onClick checks for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
