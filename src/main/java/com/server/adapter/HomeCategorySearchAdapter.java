/*
 * Binds fuzzy-search results where every item view holds two alternative layouts, one for shops
 * and one for persons. onBindViewHolder picks one from is_su, shows it, hides the other and fills
 * only the chosen layout's views; the image is loaded for both kinds. The holder looks up the
 * views of both layouts once, so a recycled row can switch layouts on any bind. The position is
 * stored as the row's tag.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.CategoryHomeSearchBean;
import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * 首页模糊查询Item适配器
 */
public class HomeCategorySearchAdapter extends RecyclerView.Adapter<HomeCategorySearchAdapter.MyRollRecyclerViewHolder> {

    private Context context;
    private ArrayList<CategoryHomeSearchBean.CategoryHomeInfo> categoryHomeInfos;

    public HomeCategorySearchAdapter(Context context, ArrayList<CategoryHomeSearchBean.CategoryHomeInfo> categoryHomeInfos) {
        this.context = context;
        this.categoryHomeInfos = categoryHomeInfos;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the item root's layout_ attributes are dropped, and RecyclerView
        // supplies default params.
        View view = LayoutInflater.from(context).inflate(R.layout.home_star_search_item,null);
        MyRollRecyclerViewHolder viewRollHolder = new MyRollRecyclerViewHolder(view);
        return viewRollHolder;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String service_name = categoryHomeInfos.get(position).getService_name();
        String image = categoryHomeInfos.get(position).getImage();
        String satisfied = categoryHomeInfos.get(position).getSatisfied();
        String is_su = categoryHomeInfos.get(position).getIs_su();
        // The image is loaded with no placeholder and without the Util context check used by the
        // other home adapters.
        Glide.with(context).load(image).into(holder.icon);
        // Only is_su exactly "0" takes the shop branch; "1", null or any other value shows the
        // person layout.
        if("0".equals(is_su)){
            // Both visibilities are set on every bind because a reused holder may last have shown
            // the other layout.
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.personLayout.setVisibility(View.GONE);
            String is_shop = categoryHomeInfos.get(position).getIs_shop();
            String service_spec = categoryHomeInfos.get(position).getService_spec();
            String service_price = categoryHomeInfos.get(position).getService_price();
            String shop_name = categoryHomeInfos.get(position).getShop_name();
            holder.nickname.setText(service_name);
            holder.catName.setText(shop_name);
            // The strings are joined directly, so a price of "80" and a spec of "/h" show "80/h".
            holder.money.setText(service_price+service_spec);
            holder.satisfied.setText("满意度:"+satisfied);
            // Only "1" picks merchant_man; any other value, including null, picks merchant_normal.
            if("1".equals(is_shop)){
                holder.perOrCom.setImageResource(R.mipmap.merchant_man);
            }else{
                holder.perOrCom.setImageResource(R.mipmap.merchant_normal);
            }

        }else{
            holder.shopLayout.setVisibility(View.GONE);
            holder.personLayout.setVisibility(View.VISIBLE);
            String cat_name = categoryHomeInfos.get(position).getCat_name();
            // The score is rounded up to a whole number, so 3.2 becomes 4.0 and 4.0 stays 4.0.
            double star = Math.ceil(categoryHomeInfos.get(position).getStar());
            String address = categoryHomeInfos.get(position).getAddress();
            String shop_name = categoryHomeInfos.get(position).getShop_name();
            // In the person layout the shop name serves as the nickname.
            holder.personNickname.setText(shop_name);
            holder.star.setScore(star);
            holder.personCatName.setText(cat_name);
            holder.address.setText(address);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return categoryHomeInfos != null ? categoryHomeInfos.size():0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 滚动推荐的自定义ViewHolder
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        RoundImageView icon;
        TextView nickname;
        ImageView perOrCom;
        TextView catName;
        TextView money;
        TextView satisfied;
        LinearLayout personLayout;
        /**
         * Each holder keeps the views of both layouts, but a bind refreshes only the views of the
         * layout it shows; the hidden layout keeps older text.
         */
        LinearLayout shopLayout;
        TextView personNickname;
        StarLinearLayout star;
        TextView personCatName;
        TextView address;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            icon = (RoundImageView)itemView.findViewById(R.id.ivIcon);
            nickname = (TextView)itemView.findViewById(R.id.tvNickname);
            perOrCom = (ImageView)itemView.findViewById(R.id.ivPerOrCom);
            catName = (TextView)itemView.findViewById(R.id.tvCatName);
            money = (TextView)itemView.findViewById(R.id.tvMoney);
            satisfied = (TextView)itemView.findViewById(R.id.tvSatisfd);
            personLayout = (LinearLayout) itemView.findViewById(R.id.llperson);
            shopLayout = (LinearLayout) itemView.findViewById(R.id.llShop);
            personNickname = (TextView) itemView.findViewById(R.id.tvPersonNickname);
            star = (StarLinearLayout) itemView.findViewById(R.id.slArriveStar);
            personCatName = (TextView) itemView.findViewById(R.id.tvPersonCatName);
            address = (TextView) itemView.findViewById(R.id.tvAddress);


        }

    }
}
