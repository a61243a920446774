/*
 * Shows recommended services from a merchant shop response as rows of the shop_tui_item layout.
 * Each row has a rounded image, the service name, the price with its spec and the shop name.
 * onCreateViewHolder makes the adapter every row's click listener. onBindViewHolder stores the
 * position in the row tag, and onClick reads it back to call the optional OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.MerChantShopBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class ServerShopTuiAdapter extends RecyclerView.Adapter<ServerShopTuiAdapter.MyViewHolder>
        implements View.OnClickListener {
    private LayoutInflater inflater;
    List<MerChantShopBean.DataBean.RecommendBean> recommendList;
    private Context mContext;

    public ServerShopTuiAdapter(Context context, List<MerChantShopBean.DataBean.RecommendBean> recommendList) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.recommendList = recommendList;
    }

    @Override
    public int getItemCount() {
        // A null recommend list is shown as an empty list.
        return recommendList != null ? recommendList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String image = recommendList.get(position).getService_image();
        String name = recommendList.get(position).getService_name();
        String money = recommendList.get(position).getService_price();
        String unit= recommendList.get(position).getService_spec();
        // Despite its name, this holds the shop name, and it fills the category view.
        String category= recommendList.get(position).getShop_name();

        holder.nameText.setText(name);

        // The placeholder drawable stays in the view while this row's image loads, so a recycled
        // holder does not keep showing the previous row's picture.
        Glide.with(mContext)
                .load(image)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                .into(holder.imageView);

        // Price and spec are concatenated directly, so "30" and "/time" show as "30/time".
        holder.moneyText.setText(money+unit);
        holder.cateNameText.setText(category);

        // This tag is the only way onClick learns which row was tapped, so it is set on every bind
        // of a reused holder.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            // The cast unboxes the Integer stored by onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout_ attributes are not applied here. One
        // registration per new row view routes all its taps through onClick.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_tui_item, null);
        final MyViewHolder holder = new MyViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView imageView;
        TextView nameText;
        TextView moneyText;
        TextView cateNameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            imageView=(RoundImageView) itemView.findViewById(R.id.ivImages);
            cateNameText=(TextView) itemView.findViewById(R.id.tvCateName);
            moneyText=(TextView) itemView.findViewById(R.id.tvMoney);
        }
    }

    // define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
