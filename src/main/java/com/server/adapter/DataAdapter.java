/*
 * Shows ServerUserInfo records in a RecyclerView, one category_detail_item row each. Row views are
 * fetched through holder.get with each view id. onBindViewHolder fills the name, shop name, price
 * with spec, distance, a type icon and a Glide-loaded avatar. Item clicks are forwarded to the
 * OnItemClickListener given to setOnItemClickListener.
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
import com.server.bean.HomeCategoryBean;
import com.server.holder.MyViewHolder;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

/*
 * 这里的适配器的绑定数据，就直接放到了里面来做
 * */
public class DataAdapter extends RecyclerView.Adapter<MyViewHolder> {
    List<HomeCategoryBean.ServerUserInfo> serverUsers;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    public DataAdapter(Context context, List<HomeCategoryBean.ServerUserInfo> serverUsers) {
        this.mContext = context;
        this.serverUsers = serverUsers;
    }

    @Override
    public int getItemCount() {
        return serverUsers != null ? serverUsers.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String serverName = serverUsers.get(position).getService_name();
        String headImageUrl = serverUsers.get(position).getImage();
        String shopName = serverUsers.get(position).getShop_name();
        String isShop = serverUsers.get(position).getIs_shop();
        String servicePrice = serverUsers.get(position).getService_price();
        String serviceSpec = serverUsers.get(position).getService_spec();
        serverUsers.get(position).getSatisfied();
        double distance = serverUsers.get(position).getKm();

        TextView nickname = (TextView) holder.get(R.id.tvNickname);
        ImageView ivPerOrCom = (ImageView) holder.get(R.id.ivPerOrCom);
        TextView tvCategoryName = (TextView) holder.get(R.id.tvCatName);
        TextView tvMoney = (TextView) holder.get(R.id.tvMoney);
        TextView tvSatisfied = (TextView) holder.get(R.id.tvSatisfd);
        RoundImageView ivIcon = (RoundImageView) holder.get(R.id.ivIcon);

        nickname.setText(serverName);
        tvCategoryName.setText(shopName);
        // Price and spec are joined with no separator; for example, "50" and "/h" give "50/h".
        tvMoney.setText(servicePrice + serviceSpec);
        // The km value is rounded to two decimals, so 3.14159 becomes "3.14KM". String.format uses
        // the default locale, so the decimal separator can differ by device.
        tvSatisfied.setText(String.format("%.2f", distance) + "KM");

        // Only the exact string "1" selects merchant_man; null or any other value gets
        // merchant_normal. Setting one of the two on every bind keeps a recycled row from keeping
        // its old icon.
        if ("1".equals(isShop)) {
            ivPerOrCom.setImageResource(R.mipmap.merchant_man);
        } else {
            ivPerOrCom.setImageResource(R.mipmap.merchant_normal);
        }
        // The placeholder drawable shows until Glide has loaded the URL into the round image view.
        Glide.with(mContext)
                .load(headImageUrl)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                .into(ivIcon);

        // The row becomes clickable only if a listener was set before this bind, and the position
        // is captured at bind time. The listener should therefore be registered before the list is
        // shown.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_detail_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);

        return myViewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
