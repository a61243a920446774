/*
 * Lists posted tasks as RecyclerView rows showing the image, title, top price and remaining
 * percentage. Two separate optional listeners handle input: one for a tap on the whole row and one
 * for a tap on the row's share button. The record's is_share value decides how the row looks. "0"
 * hides the share button, shows a finished label and fades the image toward grey; any other value,
 * including null, shows the button and restores the image's colours. Row taps go through the
 * adapter's onClick using the position tag, while share taps go through a listener attached at
 * each bind.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.RelaxTaskListBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class RelaxMoneyAdapter extends RecyclerView.Adapter<RelaxMoneyAdapter.MyRollRecyclerViewHolder>
        implements View.OnClickListener{
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Null until setOnItemShareListener is called; share taps are ignored while it is null.
     */
    private OnItemShareListener mOnItemShareListener = null;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<RelaxTaskListBean.RelaxTaskListDataInfo> items;
    public RelaxMoneyAdapter(Context context, List<RelaxTaskListBean.RelaxTaskListDataInfo> items) {
        this.context=context;
        this.items=items;
    }
    @Override
    public int getItemCount() {
        return items != null ? items.size() :0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        //绑定数据
        String image=items.get(position).getImage();
        String title=items.get(position).getTitle();
        String top_price=items.get(position).getTop_price();
        String surplus=items.get(position).getSurplus();
        String is_share=items.get(position).getIs_share();
        Glide.with(context).load(image)
                .placeholder(R.drawable.no_banner)
                .error(R.drawable.no_banner)
                .into(holder.image);
        holder.titleText.setText(title);
        holder.topPriceText.setText(top_price);
        // The percentage is built around the raw string: for example, a surplus of "35" is shown
        // as the remaining label followed by 35%.
        holder.surplusText.setText("剩余"+surplus+"%");

        // Calling equals on the literal keeps a null is_share from throwing; null falls to the
        // else branch.
        if("0".equals(is_share)){
            holder.shareButton.setVisibility(View.GONE);
            holder.shareFinishedText.setVisibility(View.VISIBLE);
            // LIGHTEN keeps the lighter of each image pixel and this grey, so dark areas rise to
            // grey and the picture looks faded.
            int color = Color.parseColor("#909090");
            holder.image.setColorFilter(color, PorterDuff.Mode.LIGHTEN);  //去色
        }else{
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.shareFinishedText.setVisibility(View.GONE);
            holder.image.clearColorFilter();//恢复拥有色彩
        }
        // A new listener replaces the old one on every bind and captures this bind's position; the
        // share listener field is read at tap time, so a listener set after binding still gets the
        // tap.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemShareListener != null) {
                    mOnItemShareListener.onItemShareClick(view,position);
                }
            }
        });
        // Rewritten on every bind so that onClick reads the position the holder currently shows.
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

    public interface OnItemShareListener {
        void onItemShareClick(View view, int position);
    }
    /**
     * Handles whole-row taps only; the share button has its own listener, so Android delivers its
     * taps there and not to the row.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_money_item, null);
        //将创建的View注册点击事件
        MyRollRecyclerViewHolder viewHolder=new MyRollRecyclerViewHolder(view);
        // One adapter instance is the row click handler for all rows, and the tag tells them
        // apart.
        view.setOnClickListener(this);//注册一下点击事件
        return viewHolder;
    }

    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;

    }
    /**
     * Takes effect on the next share tap, because the per-row listener reads this field when
     * tapped.
     */
    public  void setOnItemShareListener(OnItemShareListener mOnItemShareListener){
        this.mOnItemShareListener=mOnItemShareListener;

    }
    /**
     * Caches the image, the three text fields and the two share-state views once per inflated row.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        //声明组件
        RoundImageView image;
        TextView titleText;
        TextView topPriceText;
        TextView surplusText;
        TextView shareButton;
        TextView shareFinishedText;
        public MyRollRecyclerViewHolder(View view) {
            super(view);
            image=(RoundImageView) view.findViewById(R.id.ivImg);
            titleText=(TextView)view.findViewById(R.id.tvName);
            topPriceText=(TextView)view.findViewById(R.id.tvMoney);
            surplusText=(TextView)view.findViewById(R.id.tvUseMoney);
            shareButton=(TextView)view.findViewById(R.id.tvShareMoney);
            shareFinishedText=(TextView)view.findViewById(R.id.tvShareFinish);
        }
    }
}
