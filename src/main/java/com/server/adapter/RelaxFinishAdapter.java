/*
 * Binds finished order records into rows with an image, a time, a price, a state text, a title and
 * a consumed amount, all shown for every row with no hiding based on state. Row taps go through
 * onClick, which reads the position tag stored during binding and passes it to the listener when
 * one is set. A null list is shown as an empty list.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.RelaxPostListBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class RelaxFinishAdapter extends RecyclerView.Adapter<RelaxFinishAdapter.MyRollRecyclerViewHolder>
        implements  View.OnClickListener{
    private Context context;
    private RelaxFinishAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Kept as passed in, not copied; getItemCount treats null as empty.
     */
    List<RelaxPostListBean.RelaxPostListInfo> finishList;
    public RelaxFinishAdapter(Context context, List<RelaxPostListBean.RelaxPostListInfo> finishList){
        this.context = context;
        this.finishList = finishList;
    }

    @Override
    public int getItemCount() {
        return finishList != null ? finishList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String imageStr = finishList.get(position).getImage();
        String timeStr = finishList.get(position).getDate_added();
        String moneyStr = finishList.get(position).getMoney();
        String titleStr = finishList.get(position).getTitle();
        String stateStr = finishList.get(position).getState_desc();
        String usedMoneyStr = finishList.get(position).getUser_money();

        // The no_banner drawable is the placeholder while loading and also the image shown when
        // loading fails.
        Glide.with(context).load(imageStr).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(holder.imageView);

        // The time follows a fixed label; a null time prints as "null" through string
        // concatenation.
        holder.timeText.setText("发布时间:"+timeStr);
        holder.moneyText.setText(moneyStr);
        holder.stateText.setText(stateStr);
        holder.titleText.setText(titleStr);
        // The consumed amount always shows here, after a label and a currency sign; a null value
        // prints as "null".
        holder.usedMoneyText.setText("已消耗 : ¥"+usedMoneyStr);
        // onClick reads this tag back; it is reset on every bind because recycled views keep the
        // tag of the row they showed before.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer tag to the row position.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RelaxFinishAdapter.MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_finish_item,null);
        RelaxFinishAdapter.MyRollRecyclerViewHolder holder = new RelaxFinishAdapter.MyRollRecyclerViewHolder(view);
        // A single adapter instance handles taps for all rows; the tag identifies which row was
        // tapped.
        view.setOnClickListener(RelaxFinishAdapter.this);
        return holder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView stateText;
        RoundImageView imageView;
        TextView titleText;
        TextView moneyText;
        TextView usedMoneyText;
        public MyRollRecyclerViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.tvTime);
            stateText = view.findViewById(R.id.tvState);
            imageView = view.findViewById(R.id.ivImg);
            titleText = view.findViewById(R.id.tvName);
            moneyText = view.findViewById(R.id.tvMoney);
            usedMoneyText = view.findViewById(R.id.tvHaoMoney);
        }
    }

    /**
     * Passing null stops tap reporting, since onClick checks the field before calling.
     */
    public void setOnItemClickListener(RelaxFinishAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
