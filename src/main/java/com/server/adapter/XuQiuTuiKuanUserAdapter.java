/*
 * Lists orders with the poster's avatar, name, time, category, total money and state text. Each
 * row also has a red point and an action area whose visibility depends on the order's state. Every
 * row uses the same layout and holder, so each holder is cast to MyRollRecyclerViewHolder when
 * bound. Clicks reach callers in three ways. The whole row goes through the adapter's own onClick
 * and the position tag set on bind. The submit and cancel views use handlers recreated on each
 * bind that carry that bind's position.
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

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class XuQiuTuiKuanUserAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;
    private OnCancelTuiKuanClickListener mCancelTuiKuanClickListener=null;
    private OnCacelTouSuClickListener mOnCancelTouSuClickListener=null;
    /**
     * Held by reference from the constructor. A null list shows no rows, and the list must not
     * change without notifying the adapter.
     */
    List<OrderInfo.OrderData>orders;

    private static final int ITEM_TYPE_FOOTER = 100;
    private static final int TYPE_PULL_One=1;
    private static final int TYPE_RIGHT_Two=2;


    public XuQiuTuiKuanUserAdapter(Context context, List<OrderInfo.OrderData> result) {
        this.context = context;
        this.orders = result;
    }

    @Override
    public int getItemCount() {
        if (null != orders ) {

            return orders.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String time=DensityUtil.serverToClientTime2(orders.get(position).getPubtime());
        String heading=orders.get(position).getHeading();
        String user_name=orders.get(position).getUser_name();
        String cat_name=orders.get(position).getCat_name();
        // money is a double, so the total reads "共:12.0元" for 12 and "共:12.5元" for 12.5.
        double money=orders.get(position).getMoney();
        Glide
                .with(context)
                .load(heading).into(((MyRollRecyclerViewHolder) holder).ivIcon);

        ((MyRollRecyclerViewHolder) holder).nameView.setText(user_name);
        ((MyRollRecyclerViewHolder) holder).tvTime.setText(time);
        ((MyRollRecyclerViewHolder) holder).categoryView.setText(cat_name);
        ((MyRollRecyclerViewHolder) holder).totalMoneyView.setText("共:"+money+"元");
        String type_value=orders.get(position).getType_value();
        int state_code=orders.get(position).getState_code();
        ((MyRollRecyclerViewHolder) holder).stateView.setText(type_value);
        // Only state_code 1 shows the red point. Both branches set visibility because holders are
        // recycled.
        if(state_code==1){
            ((MyRollRecyclerViewHolder) holder).redPointView.setVisibility(View.VISIBLE);
        }else {
            ((MyRollRecyclerViewHolder) holder).redPointView.setVisibility(View.GONE);
        }
        // The action area shows only when type_value is exactly "处理中". Any other text, or null,
        // hides it.
        if("处理中".equals(type_value)){
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.VISIBLE);
        }else {
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.GONE);
        }
        ((MyRollRecyclerViewHolder) holder).submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if(mCancelTuiKuanClickListener!=null){
                    mCancelTuiKuanClickListener.onCancelTuiKuanClick(v,position);
                }
            }
        });
        ((MyRollRecyclerViewHolder) holder).cancelTouSuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnCancelTouSuClickListener!=null){
                    mOnCancelTouSuClickListener.onCancelTouSuClick(view,position);
                }
            }
        });
        // onClick reads this tag back to find the clicked row's position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach set to false applies the row root's layout attributes
        // while RecyclerView does the attaching itself. viewType isn't read, so every row uses the
        // same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_tuikuan_item, viewGroup,false);

        MyRollRecyclerViewHolder holder=new MyRollRecyclerViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Looks up the ten row views once per inflated row, so binding only sets content.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivIcon;
        public TextView tvTime;
        TextView nameView;
        TextView categoryView;
        TextView stateView;
        TextView submitButton;
        TextView cancelTouSuView;
        TextView totalMoneyView;
        LinearLayout stateLayout;
        ImageView redPointView;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.ivHead);
            tvTime=itemView.findViewById(R.id.tvTime);
            nameView=itemView.findViewById(R.id.tvTextName);
            categoryView=itemView.findViewById(R.id.tvCategory);
            stateView=itemView.findViewById(R.id.tvTextState);
            totalMoneyView=itemView.findViewById(R.id.totalMoney);
            submitButton=itemView.findViewById(R.id.submitFinish);
            cancelTouSuView=itemView.findViewById(R.id.tvCacelTouSu);
            stateLayout=itemView.findViewById(R.id.llState);
            redPointView=itemView.findViewById(R.id.ivRedPoint);
        }
    }


    /**
     * Row clicks are forwarded only after this is called. Until then, onClick does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.mOnCallClickListener = onCallClickListener;
    }

    public void setOnCancelTuiKuanClickListener(OnCancelTuiKuanClickListener onCancelTuiKuanClickListener) {
        this.mCancelTuiKuanClickListener = onCancelTuiKuanClickListener;
    }
    public void setOnCancelTouSuClickListener(OnCacelTouSuClickListener onCancelTouSuClickListener) {
        this.mOnCancelTouSuClickListener = onCancelTouSuClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }
    public interface OnCancelTuiKuanClickListener{
        void onCancelTuiKuanClick(View view, int position);
    }

    public interface OnCacelTouSuClickListener{
        void onCancelTouSuClick(View view, int position);
    }
}
