/*
 * Binds a list of OrderInfo.OrderData records to RecyclerView rows built from
 * order_user_user_item, filling publish time, avatar, name, category, total money, a red dot and
 * one of two state areas. onCreateViewHolder makes the adapter itself the click listener of every
 * row root, and onBindViewHolder stores the row's position in that root's tag, which onClick reads
 * back for the item listener. Cancel and choose taps get new listeners on each bind, and those
 * listeners read the listener fields only at tap time. So listeners can be set before or after
 * rows appear, and a tap is dropped while its field is null.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class OrderRecyUserAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private OnCancelClickListener mOnCancelClickListener = null;
    private OnChooseClickListener mOnChooseClickListener = null;
    private final static int TYPE_PULL_One = 1;
    private final static int TYPE_RIGHT_Two = 2;
    private Context context;
    /**
     * Kept by reference, not copied: the caller's later edits show once the adapter is notified,
     * and a null list yields zero rows.
     */
    List<OrderInfo.OrderData> orderList;

    //构造函数，用于为变量赋值
    public OrderRecyUserAdapter(Context context,List<OrderInfo.OrderData> orderList) {
        this.context=context;
        this.orderList=orderList;
    }

    //监听器，‘取消订单’的点击监听事件
    public interface OnCancelClickListener {
        void onCancelClick(View view, int position);
    }
    //监听器，‘取消订单’的点击监听事件
    public void OnCancelClickListener(OnCancelClickListener listener) {
        // Replaces any earlier cancel listener; passing null makes cancel taps do nothing.
        this.mOnCancelClickListener = listener;
    }

    //监听器，‘选择’的点击监听事件
    public interface OnChooseClickListener {
        void onChooseClick(View view, int position);
    }
    //‘选择’的点击监听事件
    public void OnChooseClickListener(OnChooseClickListener listener) {
        // Replaces any earlier choose listener; passing null makes choose taps do nothing.
        this.mOnChooseClickListener = listener;
    }

    @Override
    public int getItemCount() {
         // Returning 0 for a null list means onBindViewHolder, which indexes orderList without a
         // check, is never called in that case.
         return orderList !=null?orderList.size():0;
    }

    //onBindViewHolder()绑定数据，数据在ViewHolder类型的数据holder，符合position项的数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String publishTime = orderList.get(position).getPubtime();
        // The raw pubtime is passed through DensityUtil.serverToClientTime2, and only the
        // converted text reaches tvTime.
        String publishTime1 = DensityUtil.serverToClientTime2(publishTime);
        String heading = orderList.get(position).getHeading();
        String userName = orderList.get(position).getUser_name();
        String catName = orderList.get(position).getCat_name();
        // The double is joined to text by string concatenation, so 12.5 shows as 共:12.5元 and 30
        // shows as 共:30.0元.
        double money = orderList.get(position).getMoney();
        int stateCode = orderList.get(position).getState_code();
        String returnCode = orderList.get(position).getReturn_code();//返回code

        String typeValue = orderList.get(position).getType_value();
        ((MyRollRecyclerViewHolder) holder).tvTime.setText(publishTime1);//发布时间
        // Glide loads whatever the heading value points to into ivIcon, with the request tied to
        // the adapter's context.
        Glide.with(context).load(heading).into(((MyRollRecyclerViewHolder) holder).ivIcon);//修理商头像
        ((MyRollRecyclerViewHolder) holder).nameText.setText(userName);//修理商名称
        ((MyRollRecyclerViewHolder) holder).categoryText.setText(catName);//所需修理物品
        ((MyRollRecyclerViewHolder) holder).totalMoneyText.setText("共:"+money+"元");
        // Rows are recycled, so both branches must set visibility, or a reused row would keep the
        // red dot of an earlier order; only stateCode 1 shows it, and 0, 2 or any other value
        // hides it.
        if(stateCode == 1){
            ((MyRollRecyclerViewHolder) holder).redPoint.setVisibility(View.VISIBLE);
        }else{
            ((MyRollRecyclerViewHolder) holder).redPoint.setVisibility(View.GONE);
        }
        // The literal comes first, so a null type value falls to the else branch instead of
        // throwing. Only the exact text "待接取" shows stateLayout; any other value, null included,
        // shows chooseLayout. Exactly one of the two is visible.
        if("待接取".equals(typeValue)){
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.VISIBLE);
            ((MyRollRecyclerViewHolder) holder).chooseLayout.setVisibility(View.GONE);
        }else{
            ((MyRollRecyclerViewHolder) holder).stateLayout.setVisibility(View.GONE);
            ((MyRollRecyclerViewHolder) holder).chooseLayout.setVisibility(View.VISIBLE);
        }
        ((MyRollRecyclerViewHolder) holder).stateText.setText(typeValue);//订单状态


        //将点击监听事件设置到（取消订单)View中
        ((MyRollRecyclerViewHolder) holder).cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cancelOrderText and cancelOrderText1 raise the same cancel event. A tap does
                // nothing while no cancel listener is set.
                if (mOnCancelClickListener != null) {
                    // position is the value captured at this bind; rebinding a reused row installs
                    // a new listener that carries the new position.
                    mOnCancelClickListener.onCancelClick(v, position);//取消订单点击事件
                }
            }
        });

        //将点击监听事件设置到（取消订单)View中
        ((MyRollRecyclerViewHolder) holder).cancelOrderText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick(v, position);//取消订单点击事件
                }
            }
        });

        //将点击监听事件设置到（选择)View中
        ((MyRollRecyclerViewHolder) holder).chooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choose taps are dropped while no choose listener is set; the position passed is
                // the one captured at this bind.
                if (mOnChooseClickListener != null) {
                    mOnChooseClickListener.onChooseClick(v, position);//选择点击事件
                }
            }
        });
        // Rewritten on every bind, so a reused row's tag matches its latest position; onClick
        // unboxes it with an int cast.
        holder.itemView.setTag(position);
    }


    //条目点击，位置从tag中取得
    @Override
    public void onClick(View v) {
        // Runs for taps on a row root; the item listener gets the position from the tag, not from
        // the holder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //自己写一个ViewHolder类，需要创建的view传进来就可以了。
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the layout must contain every id that the holder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_user_user_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(v);
        // One listener instance, this adapter, serves every row, so the tag is the only thing that
        // tells rows apart.
        v.setOnClickListener(this);
        return holder;
    }



    //条目中各个控件
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime;
        TextView nameText,categoryText,stateText,totalMoneyText,cancelOrderText,cancelOrderText1,chooseText;
        RelativeLayout stateLayout;
        RelativeLayout chooseLayout;
        ImageView redPoint;
        //构造函数，为上面的每个变量赋值
        public MyRollRecyclerViewHolder(View view) {
            // Each child is found once per holder, so binding reuses these references instead of
            // searching the view tree again.
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            nameText = (TextView) view.findViewById(R.id.tvTextName);//维修店姓名
            categoryText = (TextView) view.findViewById(R.id.tvCategory);//所需修理内容
            stateText = (TextView) view.findViewById(R.id.tvTextState);//订单状态
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);//总价
            cancelOrderText = (TextView) view.findViewById(R.id.tvCancelOrder);//取消订单
            cancelOrderText1 = (TextView) view.findViewById(R.id.tvCancelOrder1);
            chooseText = (TextView) view.findViewById(R.id.Staychoose);
            stateLayout = (RelativeLayout) view.findViewById(R.id.RlState);//待接取RelativeLayout
            chooseLayout = (RelativeLayout) view.findViewById(R.id.rlChoose);//非待接取RelativeLayout
            redPoint = (ImageView) view.findViewById(R.id.ivRedPoint);//红色小点
        }

    }

    //设置条目点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Item taps are ignored until a listener is set; passing null switches them off again.
        this.mOnItemClickListener = listener;
    }

    //条目点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
