/*
 * Binds ServerlistBean.ServerInfo records to in_cangku_item rows, showing image, name, id, stock,
 * price with spec, a converted add time and a pay icon. Three optional callbacks report clicks:
 * one for the tvXiaJia button, one for the tvShangJia button and one for the whole row. The button
 * callbacks use the position captured at bind time, while the row click reads the position stored
 * in the row's tag. Both depend on rows being rebound after remove() shifts the list. The list is
 * shared with the caller by reference, so remove() also changes the caller's list.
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
 * The adapter itself is the click listener for whole rows, so one object serves every row and
 * onClick recovers the index from the clicked view's tag.
 */
public class InCangKuAdapter extends RecyclerView.Adapter<InCangKuAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {

    /**
     * Each callback stays null until its setter is called, and clicks on that target are then
     * ignored.
     */
    private OnXiaJiaClickListener mOnXiaJiaClickListener = null;
    private OnShangJiaClickListener mOnShangJiaClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;

    private Context mContext;

    /**
     * Held by reference, not copied. A null list shows zero rows, but binding and remove() need it
     * non-null.
     */
    List<ServerlistBean.ServerInfo> serverInfos;

    public InCangKuAdapter(Context context, List<ServerlistBean.ServerInfo> serverInfos) {
        mContext = context;
        this.serverInfos = serverInfos;
    }

    @Override
    public int getItemCount() {
        return serverInfos != null ? serverInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {

        // Every field comes from the same entry, and position is below getItemCount() whenever
        // RecyclerView asks for a bind.
        String imageUrl = serverInfos.get(position).getImage();
        String catName = serverInfos.get(position).getService_name();
        String orderId = serverInfos.get(position).getService_id();
        String stock = serverInfos.get(position).getGoods_num();
        // The raw add time goes through DensityUtil.serverToClientTime3 before it is shown.
        String time =  DensityUtil.serverToClientTime3(serverInfos.get(position).getAddtime());
        String price = serverInfos.get(position).getService_price();
        String spec = serverInfos.get(position).getService_spec();
        int isPay = serverInfos.get(position).getIs_pay();

        // Glide replaces any earlier request on the same ImageView, so a recycled holder does not
        // keep showing its previous item's image.
        Glide.with(mContext).load(imageUrl).into(holder.headImage);
        holder.catName.setText(catName);
        holder.orderId.setText(orderId);
        // The stock gets a fixed label prefix. Price and spec are joined with no separator, so
        // "50" and "x" show as "50x", and a null part prints as "null".
        holder.stock.setText("库存：" + stock);
        holder.price.setText(price + spec);
        holder.time.setText(time);

        // Only an is_pay value of 1 shows the icon; 0 or any other value hides it. Both branches
        // are needed because holders are recycled, and one last bound to a paid row would
        // otherwise keep the icon.
        if (isPay == 1) {
            holder.payIcon.setVisibility(View.VISIBLE);
        } else {
            holder.payIcon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous row. It captures position as of this bind and reads the callback field only
        // when clicked.
        holder.offShelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnXiaJiaClickListener != null) {
                    mOnXiaJiaClickListener.onXiaJiaClick(view, position);
                }
            }
        });

        holder.onShelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnShangJiaClickListener != null) {
                    mOnShangJiaClickListener.onShangJiaClick(view, position);
                }
            }
        });
        // The tag is rewritten on every bind, so a recycled row's tag always matches the entry it
        // now shows.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout parameters from the XML are not applied, and
        // RecyclerView gives the row default ones.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_cangku_item, null);
        MyRollRecyclerViewHolder vh = new MyRollRecyclerViewHolder(v);
        v.setOnClickListener(this);
        return vh;

    }


    /**
     * postion must be a valid index, or List.remove throws IndexOutOfBoundsException before any
     * notification. The rows after it are rebound, so their clicks report their new positions.
     */
    public void remove(int postion) {
        serverInfos.remove(postion);
        notifyItemRemoved(postion);
        // Example: with 5 items, removing index 1 leaves size 4, so rows 1 to 3 are rebound.
        // Removing index 4 gives a count of 0, and nothing is rebound.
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
        TextView onShelfButton;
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
            onShelfButton = (TextView) view.findViewById(R.id.tvShangJia);
            payIcon = (ImageView) view.findViewById(R.id.ivLineYou);
        }
    }

    /**
     * Replaces any earlier callback, and null turns these clicks off. Rows that are already bound
     * see the change at once, because their listeners read the field at click time.
     */
    public void setOnXiaJiaClickListener(OnXiaJiaClickListener onXiaJiaClickListener) {
        mOnXiaJiaClickListener = onXiaJiaClickListener;
    }

    public interface OnXiaJiaClickListener {
        void onXiaJiaClick(View view, int position);
    }

    public void setOnShangJiaClickListener(OnShangJiaClickListener onShangJiaClickListener) {
        mOnShangJiaClickListener = onShangJiaClickListener;
    }

    public interface OnShangJiaClickListener {
        void onShangJiaClick(View view, int position);
    }

    /**
     * The callback receives the index stored in the clicked row's tag.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
