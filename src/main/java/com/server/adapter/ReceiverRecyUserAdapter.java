/*
 * Shows orders as cards with an avatar, name, publish time, category, total price, state label and
 * unread dot, plus two action buttons. The two buttons and the card root each pass the row
 * position to a callback that the hosting screen registers through a setter. Their handlers check
 * for null, so an unset callback is simply skipped. Root taps reach this adapter's onClick, which
 * reads the position stored as the root's tag in onBindViewHolder. Unlike ReceiverRecyAdapter, the
 * state label is shown for every order whatever its return code.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class ReceiverRecyUserAdapter extends RecyclerView.Adapter<ReceiverRecyUserAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {

    private Context context;
    List<OrderInfo.OrderData> orderDatas;
    private OnFinishClickListener mOnFinishClickListener = null;
    private OnTuiKuanClickListener mOnTuiKuanClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;


    /**
     * Sets the finish-button callback; null turns those taps off.
     */
    public void setOnFinishClickListener(OnFinishClickListener l) {

        mOnFinishClickListener = l;

    }

    public interface OnFinishClickListener {
        public void onFinishClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);

    }

    /**
     * Sets the callback for the button found as tvTuiKuan; it receives the tapped view and the row
     * position.
     */
    public void setOnTuiKuanClickListener(OnTuiKuanClickListener l) {
        mOnTuiKuanClickListener = l;
    }

    public interface OnTuiKuanClickListener {
        public void onTuiKuanClick(View view, int position);

    }
    public void setmOnCallClickListener(OnCallClickListener l) {
        mOnCallClickListener = l;
    }

    public interface OnCallClickListener {
        public void onCallClick(View view, int position);

    }

    public ReceiverRecyUserAdapter(Context context,List<OrderInfo.OrderData> orderDatas){
        this.context=context;
        this.orderDatas=orderDatas;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing on size().
        return orderDatas!=null?orderDatas.size():0;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_unfinish_item, null);
        MyRollRecyclerViewHolder rollViewHolder = new MyRollRecyclerViewHolder(view);
        // The root is wired to this adapter once per inflation; each bind only refreshes the
        // position tag that onClick reads.
        view.setOnClickListener(this);
        return rollViewHolder;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        //时间
        String time=orderDatas.get(position).getPubtime();
        // This card shows the publish time rather than the add time, through the same time
        // converter.
        String pubTime= DensityUtil.serverToClientTime2(time);
        //头像
        String heading = orderDatas.get(position).getHeading();
        //昵称
        String userName=orderDatas.get(position).getUser_name();
        //分类
        String category=orderDatas.get(position).getCat_name();
        //总价格
        double totalM=orderDatas.get(position).getMoney();


        int state_code =orderDatas.get(position).getState_code();

        Glide.with(context).load(heading).into(holder.ivIcon);
        holder.userName.setText(userName);
        holder.tvTime.setText(pubTime);
        holder.category.setText(category);
        // The price is a double joined into the text, so 8.5 shows as "共:8.5元" and 8 as "共:8.0元".
        holder.totalMoney.setText("共:"+totalM+"元");

        // A state code of 1 shows the dot and anything else hides it; both branches run so that
        // recycled cards don't keep a stale dot.
        if(state_code==1){
            holder.redPoint.setVisibility(View.VISIBLE);
        }else{
            holder.redPoint.setVisibility(View.GONE);
        }


        // Both button listeners are replaced on every bind and capture this bind's position, so a
        // recycled card reports the row it was last bound to.
        holder.tuiKuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnTuiKuanClickListener != null)
                    mOnTuiKuanClickListener.onTuiKuanClick(arg0, position);
            }
        });

        holder.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnFinishClickListener != null)
                    mOnFinishClickListener.onFinishClick(arg0, position);

            }
        });

        //状态
        orderDatas.get(position).getReturn_code();
        String state_name=orderDatas.get(position).getType_value();

        // Set for every row without a condition, so a recycled card always shows its current
        // order's label.
        holder.stateText.setText(state_name);

        // Must be set on every bind, because onClick casts this tag back to the row position.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            // Casts the stored Integer tag back to the position; nothing fires until an item
            // listener is registered.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());}

    }

    /**
     * Holds the card's child views, found once per inflation, including the two action buttons.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivIcon;
        //时间
        public TextView tvTime;

        TextView userName;
        TextView category;
        TextView stateText;
        TextView finishButton;
        TextView tuiKuanButton;
        TextView totalMoney;
        ImageView redPoint;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            //头像
            ivIcon = (ImageView)itemView.findViewById(R.id.ivHead);
            //时间
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            //昵称
            userName=(TextView) itemView.findViewById(R.id.tvTextName);
            //分类
            category=(TextView) itemView.findViewById(R.id.tvCategory);
            //状态
            stateText=(TextView) itemView.findViewById(R.id.tvTextState);
            //总价格
            totalMoney=(TextView) itemView.findViewById(R.id.totalMoney);

            //退款按钮
            tuiKuanButton=(TextView) itemView.findViewById(R.id.tvTuiKuan);
            //完成按钮
            finishButton=(TextView) itemView.findViewById(R.id.submitFinish);

            redPoint=(ImageView) itemView.findViewById(R.id.ivRedPoint);

        }
    }

}
