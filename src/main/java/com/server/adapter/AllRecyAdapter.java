/*
 * Displays orders as RecyclerView rows. Only cancelled orders get a layout: getItemViewType
 * returns TYPE_RIGHT_Five when type_value equals 已取消, and holder creation and binding handle only
 * that type. Taps on a whole row reach the adapter itself as a View.OnClickListener, which reads
 * the position from the row's tag and forwards it to the item listener. Taps on the phone area go
 * to the call listener. Listeners are set through the setters and checked for null only when a tap
 * arrives, so they can be set after the adapter is attached.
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

public class AllRecyAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * View type codes. Only TYPE_RIGHT_Five is returned by getItemViewType, for cancelled orders,
     * and it differs from the 0 that super returns for all other rows.
     */
    private static final int TYPE_RIGHT_Five = 5;
    private static final int TYPE_RIGHT_Six = 6;
    private static final int TYPE_RIGHT_Seven = 7;
    private static final int TYPE_RIGHT_Eight = 8;
    private static final int ITEM_TYPE_FOOTER = 100;
    /**
     * The item and call listeners are checked for null when a tap arrives, so if one is not set,
     * that tap does nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private OnSubmitFinishClickListener mOnSubmitFinishClickListener = null;
    private OnAgreeTuiKuanClickListener mOnAgreeTuiKuanClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;
    private OnAnswerClickListener mOnAnswerClickListener = null;
    private Context context;
    List<OrderInfo.OrderData>orders;
    public AllRecyAdapter(Context context, List<OrderInfo.OrderData> orders){
        this.context=context;
        this.orders=orders;
    }
    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }
     @Override
    public int getItemViewType(int position) {
        // type_value must not be null, because equals is called on it; any text other than 已取消
        // falls through to super, which returns 0.
        String type_value = orders.get(position).getType_value();
        if (type_value.equals("已取消")){
            return TYPE_RIGHT_Five;
        }
         return super.getItemViewType(position);
     }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The instanceof check limits binding to cancelled-order holders; a holder of any other
        // class is left untouched.
        if (holder instanceof MyRollRecyclerViewHolderCancel){
            String addtime = DensityUtil.serverToClientTime2(orders.get(position).getAddtime());
            String cat_name = orders.get(position).getCat_name();
            String heading = orders.get(position).getHeading();
            String user_name = orders.get(position).getUser_name();
            double money = orders.get(position).getMoney();
            int state_code = orders.get(position).getState_code();
            ((MyRollRecyclerViewHolderCancel)holder).timeView.setText(addtime);
            // Glide loads the heading string into the avatar off the main thread; a new load into
            // the same view replaces a pending one, which matters because holders are recycled.
            Glide.with(context).load(heading).into(((MyRollRecyclerViewHolderCancel)holder).ivIcon);
            ((MyRollRecyclerViewHolderCancel)holder).nameView.setText(user_name);
            ((MyRollRecyclerViewHolderCancel)holder).moneyView.setText("共:"+money+"元");
            ((MyRollRecyclerViewHolderCancel)holder).categoryView.setText(cat_name);
            ((MyRollRecyclerViewHolderCancel)holder).phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCallClickListener!=null){
                        mOnCallClickListener.onCallClick(v,position);
                    }
                }
            });
            // A state_code of 1 shows the red dot and any other value hides it; setting it in both
            // branches stops a recycled row from keeping an earlier dot.
            if (state_code==1){
                ((MyRollRecyclerViewHolderCancel)holder).redPointView.setVisibility(View.VISIBLE);
            }else {
                ((MyRollRecyclerViewHolderCancel)holder).redPointView.setVisibility(View.GONE);
            }
            String type_value = orders.get(position).getType_value();
            ((MyRollRecyclerViewHolderCancel)holder).stateView.setText(type_value);
            // The tag carries the position to onClick; it is refreshed on every bind, so a
            // recycled row reports its current position.
            holder.itemView.setTag(position);
        }
    }
    @Override
    public void onClick(View v) {
        // The adapter is the click listener for every inflated cancelled row and forwards a tap
        // only when an item listener is set.
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Only the cancelled-order type gets a layout and a holder; the adapter registers itself
        // as the row's click listener here, once per created view rather than once per bind.
        if (viewType == TYPE_RIGHT_Five) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_xuqiu_tuikuan_finish, null);
            view.setOnClickListener(this);
            holder = new MyRollRecyclerViewHolderCancel(view);
        }
        return holder;
    }
    public void setOnAgreeTuiKuanClickListener(OnAgreeTuiKuanClickListener onAgreeTuiKuanClickListener) {
        mOnAgreeTuiKuanClickListener = onAgreeTuiKuanClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public void setOnSubmitFinishClickListener(OnSubmitFinishClickListener onSubmitFinishClickListener) {
        mOnSubmitFinishClickListener = onSubmitFinishClickListener;
    }

    public void setmOnAnswerClickListener(OnAnswerClickListener mOnAnswerClickListener) {
        this.mOnAnswerClickListener = mOnAnswerClickListener;
    }

    /**
     * The call listener receives taps on phoneLayout with the bound position; setting it after
     * binding still works, because the click handler reads the field at tap time.
     */
    public void setmOnCallClickListener(OnCallClickListener mOnCallClickListener) {
        this.mOnCallClickListener = mOnCallClickListener;
    }

    /**
     * Each callback interface receives the tapped view and the adapter position of its row.
     */
    public interface OnAgreeTuiKuanClickListener {
        void onAgreeTuiKuanClick(View view, int position);
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnSubmitFinishClickListener {
        void onSubmitClick(View view, int position);
    }
    public interface OnAnswerClickListener {
        void onAnswerClick(View view, int position);
    }
    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }
    /**
     * Holds the views of a cancelled-order row, found once when the holder is created and reused
     * on each bind.
     */
    class  MyRollRecyclerViewHolderCancel extends RecyclerView.ViewHolder {
        //头像
        public ImageView ivIcon;
        //用户名字
        TextView nameView;
        //分类
        TextView categoryView;
        //状态
        TextView stateView;
        //订单时间
        TextView timeView;
        //用户所花费的钱
        TextView moneyView;
        //手机号
        LinearLayout phoneLayout;
        //红点
        ImageView redPointView;
        public MyRollRecyclerViewHolderCancel(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // The second lookup wins, so ivIcon ends up as the ivHead view, which is where Glide
            // loads the avatar.
            ivIcon = (ImageView)itemView.findViewById(R.id.ivHead);
            nameView=(TextView)itemView.findViewById(R.id.tvTextName);
            categoryView=(TextView)itemView.findViewById(R.id.tvCategory);
            stateView=(TextView)itemView.findViewById(R.id.tvTextState);
            timeView=(TextView)itemView.findViewById(R.id.tvTime);
            moneyView=(TextView)itemView.findViewById(R.id.totalMoney);
            phoneLayout=(LinearLayout)itemView.findViewById(R.id.llUserPhone);
            redPointView=(ImageView) itemView.findViewById(R.id.ivRedPoint);
        }
    }

}
