/*
 * Binds finished orders for the user side into a RecyclerView. Each row shows the publish time,
 * the avatar loaded by Glide, the name, the category, the total money and the type value as its
 * state. The class extends the raw RecyclerView.Adapter, so onBindViewHolder casts the holder to
 * MyRollRecyclerViewHolder, the only type onCreateViewHolder creates. Each bind wires the evaluate
 * and complaint texts to their listeners with the bound position. It also stores the position in
 * the row tag that onClick reads for the OnItemClickListener.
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

public class ReceiverFinishUserAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    List<OrderInfo.OrderData> orders;

    public ReceiverFinishUserAdapter(Context context, List<OrderInfo.OrderData> orders) {
        this.context = context;
        this.orders = orders;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the publish time, whereas ReceiverFinishAdapter uses the add time; both go through
        // serverToClientTime2.
        String addTime = orders.get(position).getPubtime();
        String time = DensityUtil.serverToClientTime2(addTime);
        ((MyRollRecyclerViewHolder) holder).tvTime.setText(time);
        String user_image = orders.get(position).getHeading();
        String user_name = orders.get(position).getUser_name();
        String user_type = orders.get(position).getCat_name();
        // getMoney returns a double, so a total of 12 shows as 共:12.0元.
        double user_money = orders.get(position).getMoney();
        String user_state = orders.get(position).getType_value();
        int jingdu = orders.get(position).getState_code();
        Glide.with(context).load(user_image).into(((MyRollRecyclerViewHolder) holder).ivIcon);
        ((MyRollRecyclerViewHolder) holder).nameText.setText(user_name);
        ((MyRollRecyclerViewHolder) holder).categoryText.setText(user_type);
        ((MyRollRecyclerViewHolder) holder).totalMoneyText.setText("共:" + user_money +"元");
        ((MyRollRecyclerViewHolder) holder).stateText.setText(user_state);
        // The state area shows only when the type value is exactly the string 待评价. Calling equals
        // on the literal keeps a null type value from throwing.
        if("待评价".equals(user_state)){
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.VISIBLE);
        }else{
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.GONE);
        }
        // A state code of 1 shows the red point. Both visibility settings run on every bind, so
        // recycled holders do not keep the previous row's state.
        if (jingdu == 1) {
            ((MyRollRecyclerViewHolder) holder).redPointImage.setVisibility(View.VISIBLE);
        } else {
            ((MyRollRecyclerViewHolder) holder).redPointImage.setVisibility(View.GONE);
        }
        //去评价
        ((MyRollRecyclerViewHolder) holder).pingJiaText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Evaluate taps report the position captured at bind; nothing happens while no
                // listener is set.
                if (mOnPingJiaClickListener != null) {
                    mOnPingJiaClickListener.onPingJiaClick(v, position);
                }
            }
        });
        //投诉商家
        ((MyRollRecyclerViewHolder) holder).touSuText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Complaint taps follow the same rule with their own listener.
                if (mOnTouSuClickListener != null) {
                    mOnTouSuClickListener.onTouSuClick(v, position);
                }
            }
        });
        // onClick casts this tag to Integer, so it has to be set on every bind.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout params; the
        // adapter itself handles row clicks.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_finish_item,parent,false);
        MyRollRecyclerViewHolder viewHolder = new MyRollRecyclerViewHolder(itemView);
        //将创建的View注册点击事件
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Caches the ten row views that each bind writes to or wires up.
     */
    class  MyRollRecyclerViewHolder  extends RecyclerView.ViewHolder{
        public ImageView ivIcon;
        public TextView tvTime;
        TextView nameText;
        TextView categoryText;
        TextView stateText;
        TextView totalMoneyText;
        TextView pingJiaText;
        TextView touSuText;
        LinearLayout stateLayout;
        ImageView redPointImage;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            nameText = (TextView) view.findViewById(R.id.tvTextName);
            categoryText = (TextView) view.findViewById(R.id.tvCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);
            pingJiaText = (TextView) view.findViewById(R.id.goPingJia);
            touSuText = (TextView) view.findViewById(R.id.tvTouSu);
            stateLayout = (LinearLayout) view.findViewById(R.id.llState);
            redPointImage = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }

    //定义点击事件的接口
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public static interface OnPingJiaClickListener {
        void onPingJiaClick(View view, int position);
    }
    public static interface OnCallClickListener {
        void onCallClick(View view, int position);
    }
    public static interface OnTouSuClickListener {
        void onTouSuClick(View view, int position);
    }
    //定义属性
    private OnTouSuClickListener mOnTouSuClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;
    private OnPingJiaClickListener mOnPingJiaClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;
    //定义set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setOnPingJiaClickListener(OnPingJiaClickListener listener){
        this.mOnPingJiaClickListener = listener;
    }
    public void setOnCallClickListener(OnCallClickListener listener) {
        this.mOnCallClickListener = listener;
    }
    public void setOnTouSuClickListener(OnTouSuClickListener listener) {
        this.mOnTouSuClickListener = listener;
    }
}
