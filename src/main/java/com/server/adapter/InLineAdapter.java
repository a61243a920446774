/*
 * Binds ServerlistBean.ServerInfo records to in_line_item rows, showing image, name, id, stock,
 * price with spec, a converted add time and a pay icon. Two optional callbacks, for the tvXiaJia
 * and tvHouse buttons, receive the position captured when the row was last bound. Nothing here
 * handles clicks on the whole row. remove() deletes from the list shared with the caller and
 * rebinds the rows after it, so those captured positions stay current.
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

/**
 * Unlike the row-click adapters, this one sets no listener on the row view itself; only the two
 * buttons react.
 */
public class InLineAdapter extends RecyclerView.Adapter<InLineAdapter.MyRollRecyclerViewHolder> {

    /**
     * Both callbacks stay null until set, and a click on the matching button then does nothing.
     */
    private OnXiaJiaClickListener mOnXiaJiaClickListener = null;
    private OnHouseClickListener mOnHouseClickListener = null;

    private Context mContext;

    /**
     * The caller's own list, stored by reference. A null list gives zero rows, but
     * onBindViewHolder and remove() need it non-null.
     */
    List<ServerlistBean.ServerInfo> serverInfos;

    public InLineAdapter(Context context, List<ServerlistBean.ServerInfo> serverInfos) {
        mContext = context;
        this.serverInfos = serverInfos;
    }

    @Override
    public int getItemCount() {
        return serverInfos != null ? serverInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        String imageUrl = serverInfos.get(position).getImage();
        String catName = serverInfos.get(position).getService_name();
        String orderId = serverInfos.get(position).getService_id();
        String stock = serverInfos.get(position).getGoods_num();
        // The add time is converted by DensityUtil.serverToClientTime3 before display.
        String time = DensityUtil.serverToClientTime3(serverInfos.get(position).getAddtime());
        String price = serverInfos.get(position).getService_price();
        String spec = serverInfos.get(position).getService_spec();
        int isPay = serverInfos.get(position).getIs_pay();
        // An is_pay of 1 shows the icon, and any other value hides it. Setting both states matters
        // because a recycled holder keeps whatever visibility its previous row left.
        if (isPay == 1) {
            holder.payIcon.setVisibility(View.VISIBLE);
        } else {
            holder.payIcon.setVisibility(View.GONE);
        }

        // Loading into the same ImageView supersedes that view's earlier Glide request, so a
        // reused holder shows only this entry's image.
        Glide.with(mContext).load(imageUrl).into(holder.headImage);
        holder.catName.setText(catName);
        holder.orderId.setText(orderId);
        // The label prefix is fixed. Price and spec are concatenated directly: "50" and "x" give
        // "50x", and null prints as "null".
        holder.stock.setText("库存：" + stock);
        holder.price.setText(price + spec);
        holder.time.setText(time);


        // Re-attached on every bind, so the listener always belongs to the entry now shown. The
        // position captured here is the one in effect at this bind.
        holder.offShelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnXiaJiaClickListener != null) {
                    mOnXiaJiaClickListener.onXiaJiaClick(view, position);
                }
            }
        });

        // Same pattern as the tvXiaJia button: position is fixed at bind, and the callback field
        // is read when clicked.
        holder.houseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHouseClickListener != null) {
                    mOnHouseClickListener.onHouseClick(view, position);
                }
            }
        });

    }



    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the XML root's layout parameters are dropped and RecyclerView
        // supplies defaults.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_line_item, null);
        MyRollRecyclerViewHolder vh = new MyRollRecyclerViewHolder(v);
        return vh;

    }

    /**
     * postion must be in range, or List.remove throws before the view is notified. The rows after
     * it are rebound, so their clicks report their new positions.
     */
    public void remove(int postion) {
        serverInfos.remove(postion);
        notifyItemRemoved(postion);
        // Example: 4 items, remove index 2 leaves size 2, so the range is 2 to 3 with a count of
        // 1. Removing the last index gives a count of 0.
        notifyItemRangeChanged(postion, serverInfos.size() - postion);
    }

    /**
     * 自定义的ViewHolder类
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImage;
        TextView catName;
        TextView orderId;
        TextView stock;
        TextView price;
        TextView time;
        TextView offShelfButton;
        TextView houseButton;
        ImageView payIcon;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            headImage = (RoundImageView) view.findViewById(R.id.ivHead);
            catName = (TextView) view.findViewById(R.id.tvCatName);
            orderId = (TextView) view.findViewById(R.id.tvOrder);
            stock = (TextView) view.findViewById(R.id.tvCun);
            price = (TextView) view.findViewById(R.id.tvMoney);
            time = (TextView) view.findViewById(R.id.tvTime);
            offShelfButton = (TextView) view.findViewById(R.id.tvXiaJia);
            houseButton = (TextView) view.findViewById(R.id.tvHouse);
            payIcon = (ImageView) view.findViewById(R.id.ivLineYou);
        }
    }


    /**
     * A later call overwrites the earlier callback, and already-bound rows pick it up because they
     * read the field on click.
     */
    public void setOnXiaJiaClickListener(OnXiaJiaClickListener onXiaJiaClickListener) {
        mOnXiaJiaClickListener = onXiaJiaClickListener;
    }

    public interface OnXiaJiaClickListener {
        void onXiaJiaClick(View view, int position);
    }


    /**
     * Stores the callback that the tvHouse button reports to.
     */
    public void setOnHouseClickListener(OnHouseClickListener onHouseClickListener) {
        mOnHouseClickListener = onHouseClickListener;
    }

    public interface OnHouseClickListener {
        void onHouseClick(View view, int position);
    }
}
