/*
 * Binds a list of RelaxPostListInfo posts into RecyclerView rows. Each row shows an image, date,
 * money, title and state, and has cancel and edit controls. onCreateViewHolder inflates each row
 * and makes the adapter itself the row's click listener. onBindViewHolder fills the row's views
 * and stores the bound position as the row's tag. A whole-row tap goes through onClick, which
 * reads that tag back and forwards it to the item click listener, while cancel and edit taps go to
 * their own listeners. All listeners are optional and are checked for null only when a tap
 * arrives, so they can be set at any time.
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

public class RelaxStayPayAdapter extends RecyclerView.Adapter<RelaxStayPayAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener{

    /**
     * The caller's list is kept by reference, so the adapter shows whatever that list holds when
     * rows are bound.
     */
    List<RelaxPostListBean.RelaxPostListInfo> posts;
    private Context context;

    public RelaxStayPayAdapter(Context context,List<RelaxPostListBean.RelaxPostListInfo> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are bound.
        return posts!=null?posts.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        // Every value is read by indexing posts at position again, so position must lie in
        // 0..getItemCount()-1. RecyclerView keeps it there as long as the count matches the list.
        String image = posts.get(position).getImage();

        String date_added = posts.get(position).getDate_added();
        String money = posts.get(position).getMoney();
        String title = posts.get(position).getTitle();
        String state_desc = posts.get(position).getState_desc();

        // The no_banner drawable shows while the image loads and stays in place if loading fails.
        Glide.with(context).load(image)
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .into(holder.imageView);

        // The date is shown after a fixed Chinese label prefix, and the other texts are set as
        // they come.
        holder.timeView.setText("发布时间:"+date_added);
        holder.moneyView.setText(money);
        holder.stateView.setText(state_desc);
        holder.nameView.setText(title);

        // The listener receives the position captured at bind time together with the tapped cancel
        // view. The edit control below works the same way with its own listener.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCancelListener!=null){
                    mOnItemCancelListener.onItemCancelClick(view,position);
                }
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemEditListener!=null){
                    mOnItemEditListener.onItemEditClick(view,position);
                }
            }
        });
        // onClick reads this tag back, so it must be set on every bind. A recycled row's old tag
        // is overwritten here with its new position.
        holder.itemView.setTag(position);
    }
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is inflated without a parent. The adapter-wide click handler is attached
        // once per created view, not on each bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_stay_pay_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * The row's child views are looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView stateView;
        RoundImageView imageView;
        TextView nameView;
        TextView moneyView;
        TextView cancelView;
        TextView editView;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            stateView = (TextView) itemView.findViewById(R.id.tvState);
            imageView = (RoundImageView) itemView.findViewById(R.id.ivImg);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            cancelView = (TextView) itemView.findViewById(R.id.tvCancel);
            editView = (TextView) itemView.findViewById(R.id.tvEdit);

        }
    }

    //================================点击事件处理
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemPayListener mOnItemPayListener = null;
    private OnItemCancelListener mOnItemCancelListener = null;
    private OnItemEditListener mOnItemEditListener = null;


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public interface OnItemPayListener {
        public void onItemPayClick(View view, int position);
    }
    public interface OnItemCancelListener {
        public void onItemCancelClick(View view, int position);
    }
    public interface OnItemEditListener {
        public void onItemEditClick(View view, int position);
    }
    //公共的get\set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemPayListener(OnItemPayListener mOnItemPayListener) {
        this.mOnItemPayListener = mOnItemPayListener;
    }

    public void setOnItemCancelListener(OnItemCancelListener mOnItemCancelListener) {
        this.mOnItemCancelListener = mOnItemCancelListener;
    }

    public void setOnItemEditListener(OnItemEditListener mOnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener;
    }
}
