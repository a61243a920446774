/*
 * Binds RelaxPostListInfo posts into RecyclerView rows. Each row shows an image, date, money,
 * title, state and the consumed amount. onCreateViewHolder inflates a row and makes the adapter
 * its click listener. onBindViewHolder fills the views and tags the row with its position. onClick
 * reads that tag back to report the tapped position to the optional item listener. Whole-row taps
 * are the only event this adapter reports.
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

public class RelaxloadingAdapter extends RecyclerView.Adapter<RelaxloadingAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {

    List<RelaxPostListBean.RelaxPostListInfo> posts;
    private Context context;

    public RelaxloadingAdapter(Context context, List<RelaxPostListBean.RelaxPostListInfo> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return posts != null ? posts.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        // Every field is read from the post at position, which must lie within the list's range.
        String image = posts.get(position).getImage();

        String date_added = posts.get(position).getDate_added();
        String money = posts.get(position).getMoney();
        String title = posts.get(position).getTitle();
        String state_desc = posts.get(position).getState_desc();
        String user_money = posts.get(position).getUser_money();

        // no_banner stands in while the image loads and after a failed load.
        Glide.with(context).load(image)
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .into(holder.imageView);

        holder.timeView.setText("发布时间:" + date_added);
        holder.moneyView.setText(money);
        holder.stateView.setText(state_desc);
        holder.nameView.setText(title);
        // user_money is appended after a fixed prefix ending in a yuan sign. Java string
        // concatenation turns a null value into the text null.
        holder.haoMoneyView.setText("已消耗 : ¥" + user_money);

        // The tag is the only link onClick has to the row's position, so it is reset on each bind
        // for recycled rows.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_loading_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        // The listener is registered once per created row view, and binding adds no listeners.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView stateView;
        RoundImageView imageView;
        TextView nameView;
        TextView moneyView;
        TextView haoMoneyView;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            stateView = (TextView) itemView.findViewById(R.id.tvState);
            imageView = (RoundImageView) itemView.findViewById(R.id.ivImg);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            haoMoneyView = (TextView) itemView.findViewById(R.id.tvHaoMoney);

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
