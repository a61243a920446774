/*
 * Binds StarShangJiaInfo entries to recycleview_item_index rows in one of two forms. When an entry
 * has a service price record, the row shows that record's price and spec and hides the star bar.
 * Otherwise it shows the entry's star score and user name and hides the price fields. In both
 * forms a merchant icon is chosen from the is_shop value. Row clicks go through this adapter as
 * one shared listener, which reads the position stored in the row's tag and passes it to the item
 * callback.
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
import com.server.bean.IndexBeanParcelable;
import com.server.bean.StarShangJiaInfo;
import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * Acts as the single click listener for all rows, mapping a clicked view back to its index through
 * the tag set while binding.
 */
public class IndexItemAdapter extends RecyclerView.Adapter<IndexItemAdapter.MyViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Kept by reference. A null list yields zero rows, but binding requires it non-null.
     */
    ArrayList<StarShangJiaInfo> starShopInfos;

    public IndexItemAdapter(Context context, ArrayList<StarShangJiaInfo> starShopInfos) {
        mContext = context;
        this.starShopInfos = starShopInfos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return starShopInfos != null ? starShopInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String categoryText = starShopInfos.get(position).getCat_name();
        // The star score is read for every entry but used only in the branch without a service
        // price record.
        float stars = starShopInfos.get(position).getStar();
        String userNameText = starShopInfos.get(position).getUser_name();
        String imgUrl = starShopInfos.get(position).getImage();
        String cat_name = starShopInfos.get(position).getCat_name();
        String isShop = starShopInfos.get(position).getIs_shop();

        // The placeholder shows while the image loads. Glide drops any earlier request on the same
        // view, so reused rows do not flash the old image.
        Glide.with(mContext).load(imgUrl)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.image);

        IndexBeanParcelable.ServicePriceInfo servicePriceInfo = starShopInfos.get(position).getService_prices();
        // The branch is chosen by whether getService_prices() returned null. Each branch sets all
        // three visibilities, because holders are recycled and would otherwise keep the other
        // form's layout.
        if (servicePriceInfo != null) {
            holder.moneyText.setVisibility(View.VISIBLE);
            holder.specText.setVisibility(View.VISIBLE);
            holder.starLayout.setVisibility(View.GONE);

            String money = servicePriceInfo.getService_price();
            String specs = servicePriceInfo.getService_spec();
            String catName = servicePriceInfo.getCat_name();

            // In this form the category view gets the price record's cat_name, and the user name
            // view gets the entry's own cat_name.
            holder.categoryText.setText(catName);
            holder.userNameText.setText(cat_name);
            holder.moneyText.setText(money);
            holder.specText.setText(specs);

        } else {
            holder.moneyText.setVisibility(View.GONE);
            holder.specText.setVisibility(View.GONE);
            holder.starLayout.setVisibility(View.VISIBLE);

            holder.categoryText.setText(categoryText);
            holder.userNameText.setText(userNameText);
            // Without a price record, the entry's star value is passed to the star layout as its
            // score.
            holder.starLayout.setScore(stars);

        }

        // Only the exact string "0" picks merchant_normal. Any other value, including null, picks
        // merchant_man, and calling equals on the literal avoids a null dereference.
        if ("0".equals(isShop)) {
            holder.merchantIcon.setImageResource(R.mipmap.merchant_normal);
        } else {
            holder.merchantIcon.setImageResource(R.mipmap.merchant_man);

        }


        // Rewritten on each bind, so the tag always matches the entry now shown in this row.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // The Integer tag from onBindViewHolder is unboxed to the row index. Clicks are dropped
        // while no callback is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row view gets this adapter as its click listener. Passing no parent leaves the
        // XML root's layout parameters unapplied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_index, null);
        MyViewHolder vh = new MyViewHolder(v);
        v.setOnClickListener(this);
        return vh;

    }

    /**
     * 自定义的ViewHolder类
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView categoryText;
        StarLinearLayout starLayout;
        TextView userNameText;
        RoundImageView image;
        TextView moneyText;
        ImageView merchantIcon;
        TextView specText;

        public MyViewHolder(View view) {
            super(view);

            categoryText = (TextView) view.findViewById(R.id.tvCategory);
            starLayout = (StarLinearLayout) view.findViewById(R.id.slArriveStar);
            userNameText = (TextView) view.findViewById(R.id.tvUserName);
            image = (RoundImageView) view.findViewById(R.id.ivImages);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            merchantIcon = (ImageView) view.findViewById(R.id.ivPerOrCom);
            specText = (TextView) view.findViewById(R.id.tvSpec);
        }
    }


    /**
     * Replaces any previous callback. Rows already on screen use it at once, because onClick reads
     * the field per click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
