/*
 * Lists product entries in a RecyclerView. Each row shows an image, name, id, stock, price with
 * unit and added time, and a paid mark when is_pay is 1. onCreateViewHolder inflates out_line_item
 * and caches its child views in MyRollRecyclerViewHolder, and onBindViewHolder fills them and
 * wires the delete and house buttons to two listeners that receive the bound position. remove
 * deletes an entry from the shared list and notifies the RecyclerView, so that later rows rebind
 * with their new positions.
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
import com.server.bean.ServerlistBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class OutLineAdapter extends RecyclerView.Adapter<OutLineAdapter.MyRollRecyclerViewHolder> {
    private Context mContext;
    /**
     * Held by reference and changed in place by remove, so the list passed in must support
     * removal; a null list shows zero rows.
     */
    List<ServerlistBean.ServerInfo> serverList;

    public OutLineAdapter(Context mContext, List<ServerlistBean.ServerInfo> serverList) {
        this.mContext = mContext;
        this.serverList = serverList;
    }

    @Override
    public int getItemCount() {
        return serverList != null ? serverList.size() : 0;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.out_line_item, null);
        return new MyRollRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        String image = serverList.get(position).getImage(); //头像
        String name = serverList.get(position).getService_name();//产品名称
        String number = serverList.get(position).getService_id();//产品编号
        String goodsNum = serverList.get(position).getGoods_num();//产品库存
        // addtime is reformatted for display by DensityUtil.serverToClientTime3.
        String time = DensityUtil.serverToClientTime3(serverList.get(position).getAddtime());//时间
        String price = serverList.get(position).getService_price();//产品价格
        String spec = serverList.get(position).getService_spec(); //单位
        int is_pay = serverList.get(position).getIs_pay();

        Glide.with(mContext).load(image).into(holder.avatar);
        holder.catNameText.setText(name);
        holder.orderText.setText(number);
        holder.stockText.setText("库存：" + goodsNum);
        // Price and unit are concatenated with no separator.
        holder.moneyText.setText(price + spec);
        holder.timeText.setText(time);

        // Both branches are needed because holders are recycled: a row once bound with is_pay 1
        // would otherwise keep the mark.
        if (is_pay == 1) {
            holder.paidMark.setVisibility(View.VISIBLE);
        } else {
            holder.paidMark.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnXiaJiaClickListener != null) {
                    // deleteButton reports through the XiaJia listener, passing the position
                    // captured when this row was bound.
                    mOnXiaJiaClickListener.onXiaJiaClick(v, position);

                }
            }
        });

        holder.houseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHouseClickListener != null) {
                    // houseButton reports to the house listener; while none is set, the click is
                    // ignored.
                    mOnHouseClickListener.onHouseClick(v, position);
                }
            }
        });
    }

    /**
     * Caches the row's child views once per inflated row so that binding does no view lookups.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatar;
        TextView deleteButton, houseButton, orderText, timeText,
                catNameText, stockText, moneyText;
        ImageView paidMark;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            avatar = (RoundImageView) view.findViewById(R.id.ivHead);
            catNameText = (TextView) view.findViewById(R.id.tvCatName);
            orderText = (TextView) view.findViewById(R.id.tvOrder);
            stockText = (TextView) view.findViewById(R.id.tvCun);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            deleteButton = (TextView) view.findViewById(R.id.tvDel);
            houseButton = (TextView) view.findViewById(R.id.tvHouse);

            paidMark = (ImageView) view.findViewById(R.id.ivLineYou);
        }
    }


    /**
     * 删除
     *
     * @param position
     */
    public void remove(int position) {  //删除数据源,移除集合中当前下标的数据
        // The list is shrunk before notifying so that the item count already matches when the
        // RecyclerView asks; an index outside 0 to size-1 throws here, before any notify call.
        serverList.remove(position);
        //刷新被删除的地方
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so that their button listeners capture the
        // shifted positions; with 5 items and position 1, the list drops to 4 and rows 1 to 3
        // (count 4 - 1 = 3) are rebound.
        notifyItemRangeChanged(position, serverList.size() - position);
    }

    /**
     * Both listeners stay null until their setters are called, and a null listener makes the
     * matching button do nothing.
     */
    private OnXiaJiaClickListener mOnXiaJiaClickListener = null;
    private OnHouseClickListener mOnHouseClickListener = null;


    /**
     * 下架
     */
    public interface OnXiaJiaClickListener {
        void onXiaJiaClick(View v, int position);
    }

    public interface OnHouseClickListener {
        void onHouseClick(View v, int position);
    }


    /**
     * Replaces any earlier listener; passing null disables the delete button's callback.
     */
    public void setOnXiaJiaClickListener(OnXiaJiaClickListener OnXiaJiaClickListener) {
        this.mOnXiaJiaClickListener = OnXiaJiaClickListener;
    }

    /**
     * Replaces any earlier listener; passing null disables the house button's callback.
     */
    public void setOnHouseClickListener(OnHouseClickListener OnHouseClickListener) {
        this.mOnHouseClickListener = OnHouseClickListener;
    }


}
