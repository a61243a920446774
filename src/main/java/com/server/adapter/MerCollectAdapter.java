/*
 * Shows a RecyclerView list of collected merchants. Each row shows an image, the shop name, a
 * service count and a satisfaction value. Rows report two separate events. A click on the whole
 * row goes through the adapter's onClick using the position in the view tag. A click on the delete
 * icon goes to OnItemDelListener through a listener that captures the position when the row is
 * bound.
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
import com.server.bean.MerchantCollectBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.ArrayList;

public class MerCollectAdapter extends RecyclerView.Adapter<MerCollectAdapter.MyViewHolder> implements View.OnClickListener {

    ArrayList<MerchantCollectBean.DataBean> dataList;

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemDelListener mOnItemDelListener = null;

    public MerCollectAdapter(Context mContext, ArrayList<MerchantCollectBean.DataBean> data) {
        this.mContext = mContext;
        this.dataList = data;

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (dataList != null) {//list是你的数据源
            return dataList.size();

        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String shop_name = dataList.get(position).getShop_name();
        String image = dataList.get(position).getImage();
        String satisfied = dataList.get(position).getSatisfied();
        int serviceCount = dataList.get(position).getServiceCount();
        Glide.with(mContext)
                .load(image)
                .asBitmap()
                .into(holder.avatarImage);
        holder.nameText.setText(shop_name);
        // The counts are joined into the labels. For example, serviceCount 12 shows "服务次数12", and
        // satisfied "4.8" shows "满意度:4.8".
        holder.orderCountText.setText("服务次数" + serviceCount);
        holder.satisfactionText.setText("满意度:" + satisfied);
        // A new listener is created on each bind and replaces the one a recycled row had, so the
        // delete icon always reports this row's bind-time position.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete clicks do nothing until a delete listener is set.
                if (mOnItemDelListener != null) {
                    mOnItemDelListener.onItemDelClick(v, position);
                }
            }
        });

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //从XML中获得一个实例
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_item, null);
        //封装到ViewHolder中并返回
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        // The row click uses the adapter's own onClick. The delete icon has its own listener,
        // which handles taps on the icon itself, so those taps reach the delete callback rather
        // than the row click.
        inflate.setOnClickListener(this);
        return myViewHolder;

    }

    /**
     * The avatar is a RoundImageView, so Glide's bitmap is drawn into that custom view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatarImage;
        TextView nameText;
        TextView satisfactionText;
        TextView orderCountText;
        ImageView deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            //找到item中的控件对象
            avatarImage = (RoundImageView) itemView.findViewById(R.id.ivImages);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            orderCountText = (TextView) itemView.findViewById(R.id.tvOrder);
            satisfactionText = (TextView) itemView.findViewById(R.id.tvSatisfd);
            deleteButton = (ImageView) itemView.findViewById(R.id.ivDel);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * The delete callback is kept apart from the row click, so a caller can handle removal without
     * telling the two kinds of tap apart.
     */
    public static interface OnItemDelListener {
        void onItemDelClick(View view, int position);

    }

    @Override
    public void onClick(View v) {
        // The cast needs the Integer tag stored in onBindViewHolder. Without a listener, the click
        // is ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces any earlier delete listener. Rows already bound use the new one, because their
     * anonymous listeners read the field when they are clicked.
     */
    public void setOnItemDelListener(OnItemDelListener listener) {
        this.mOnItemDelListener = listener;
    }
}
