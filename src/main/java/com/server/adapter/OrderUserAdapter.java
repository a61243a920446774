/*
 * Binds OrderMerchantBean.DataBean records to RecyclerView rows from order_user_item, showing the
 * service image, service name, unit price joined with spec, quantity, publish time, total, state
 * text, shop name and a red dot. Taps on the cancel and pay views get new listeners on every bind,
 * and those listeners read the listener fields at tap time, so the setters can be called before or
 * after rows appear. A tap is skipped while its field is null, and the row's bound position is
 * stored as the tag of its root view.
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
import com.server.bean.OrderMerchantBean;
import com.landalor.ss.R;

import java.util.ArrayList;

//自己写一个加载适配器，继承RecyclerView.Adapter，泛型为MyRollRecyclerViewHolder。
public class OrderUserAdapter extends RecyclerView.Adapter<OrderUserAdapter.MyRollRecyclerViewHolder> {

    private OnItemClickListener mOnItemClickListener = null;//条目点击接口
    private OnCancelClickListener mOnCancelClickListener = null;//取消订单点击接口
    private OnGoPayClickListener mOnGoPayClickListener = null;//立即付款点击接口
    private OnCancelApplyTuiKuanClickListener mCancelApplyTuiKuanClickListener = null;//取消退款
    private Context context;

    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    ArrayList<OrderMerchantBean.DataBean> orderList;


    //构造函数，用于为变量赋值
    public OrderUserAdapter(Context context,ArrayList<OrderMerchantBean.DataBean> orderList) {
        this.context=context;
        this.orderList=orderList;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for null means onBindViewHolder, which indexes orderList without a check, is
        // never called then.
        return (orderList != null) ? orderList.size() : 0;
    }


    //onBindViewHolder()绑定数据，数据在ViewHolder类型的数据holder，符合position项的数据
    @Override
    public void onBindViewHolder(final MyRollRecyclerViewHolder holder, final int position) {
        String ServiceImage = orderList.get(position).getService_image();//服务图片
        String serviceName = orderList.get(position).getService_name();//所需修理内容
        String servicePrice = orderList.get(position).getService_price();//单价
        String serviceNum = orderList.get(position).getService_num();//数量
        String serviceSpec = orderList.get(position).getService_spec();//规格
        String typeValue = orderList.get(position).getType_value();//订单状态
        String publishTime = orderList.get(position).getPubtime();//发布时间
        String shopName = orderList.get(position).getShop_name();//商品店铺
        String money = orderList.get(position).getMoney();//费用
        int stateCode = orderList.get(position).getState_code();//为1时显示小红点
        // The raw pubtime goes through DensityUtil.serverToClientTime2, and only the converted
        // text is displayed.
        String publishTime1 = DensityUtil.serverToClientTime2(publishTime);

        //加载图片
        Glide.with(context).load(ServiceImage).into(holder.ivIcon);//服务图片
        holder.categoryText.setText(serviceName);//所需修理内容
        // Price and spec are joined with no separator: price 20 and spec 个 show as 20个.
        holder.mMoney.setText(servicePrice+serviceSpec);//单价
        // A quantity of 2 shows as x2.
        holder.numText.setText("x"+serviceNum);//数量
        holder.tvTime.setText(publishTime1);//发布时间
        // money is already a String, so it appears exactly as received: 60 shows as 总价:60元, with
        // no decimal added.
        holder.totalMoneyText.setText("总价:"+money+"元");//总价
        holder.stateText.setText(typeValue);//订单状态

        holder.shopNameText.setText(shopName);//店铺名称
        // Rows are recycled, so both branches must set visibility, or a reused row would keep an
        // earlier order's dot; only stateCode 1 shows it.
        if(stateCode == 1){
            holder.redPoint.setVisibility(View.VISIBLE);
        }else{
            holder.redPoint.setVisibility(View.GONE);
        }

        //将点击监听事件设置到（取消订单)View中
        holder.cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured at this bind; rebinding a reused row
                // installs a new listener with the new position.
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick(v, position);//取消订单点击事件
                }
            }
        });

        //将点击监听事件设置到（立即付款)View中
        holder.goPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay taps are dropped while no pay listener is set, and they carry the position
                // captured at this bind.
                if (mOnGoPayClickListener != null) {
                    mOnGoPayClickListener.onGoPayClick(v, position);//立即付款点击事件
                }
            }
        });


        // Rewritten on every bind, so a reused row's root carries its latest position.
        holder.itemView.setTag(position);
    }
    //自己写一个ViewHolder类，需要创建的view传进来就可以了。
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent; the layout must contain every id that the holder looks up.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_user_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(v);
        return holder;
    }



    //MyRollRecyclerViewHolder 类
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTime,mMoney;
        TextView numText,categoryText,stateText,shopNameText,cancelOrderText,goPayText;
        RelativeLayout payStateLayout;
        TextView totalMoneyText;
        ImageView redPoint;
        //构造函数，为上面的每个变量赋值
        public MyRollRecyclerViewHolder(View view) {
            // Each child is found once per holder, so binding reuses these references instead of
            // searching the view tree.
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);//图片
            tvTime = (TextView) view.findViewById(R.id.tvTime);//发布时间
            mMoney = (TextView) view.findViewById(R.id.tvMoney);//单价
            numText = (TextView) view.findViewById(R.id.tvNum);//数量
            categoryText = (TextView) view.findViewById(R.id.tvTextCategory);//所需修理内容
            stateText = (TextView) view.findViewById(R.id.tvTextState);//订单状态
            shopNameText = (TextView) view.findViewById(R.id.tvTextCate);//商品店铺
            cancelOrderText = (TextView) view.findViewById(R.id.tvCancelOrder);//取消订单
            goPayText = (TextView) view.findViewById(R.id.tvGopay);//立即付款
            payStateLayout = (RelativeLayout) view.findViewById(R.id.rlStateFuKuan);
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);//总价
            redPoint = (ImageView) view.findViewById(R.id.ivRedPoint);//小点
        }
    }

    //设置监听事件
    public void setOnItemClickListener(OnItemClickListener listener) {//点击监听，条目
        // Replaces any earlier item listener; passing null clears it.
        this.mOnItemClickListener = listener;
    }

    //设置监听事件
    public void setOnCancelClickListener(OnCancelClickListener listener) {//取消订单点击事件
        // Read when the cancel view is tapped, so setting it after rows are bound still takes
        // effect.
        this.mOnCancelClickListener= listener;
    }

    //设置监听事件
    public void setOnGoPayClickListener(OnGoPayClickListener listener) {//立即付款点击事件
        // Read when the pay view is tapped, so setting it after rows are bound still takes effect.
        this.mOnGoPayClickListener = listener;
    }

    //设置监听事件
    public void setOnCancelApplyTuiKuanClickListener(OnCancelApplyTuiKuanClickListener listener) {//取消退款点击事件
        // Replaces any earlier value; passing null clears it.
        this.mCancelApplyTuiKuanClickListener = listener;
    }

    public interface OnItemClickListener {//条目点击事件
        void onItemClick(View view , int position);
    }
    public interface OnCancelClickListener {//取消订单点击事件
        void onCancelClick(View view , int position);
    }
    public interface OnGoPayClickListener {//立即付款点击事件
        void onGoPayClick(View view , int position);
    }
    public interface OnCancelApplyTuiKuanClickListener {//取消退款点击事件
        void onApplyTuiKuanClick(View view , int position);
    }
}
