/*
 * Binds each service entry into a row showing an image, the service name, the shop name, the price
 * joined with its spec, a distance in kilometres and a shop-type icon. All rows use one layout and
 * one view type. Each bind overwrites every text and the icon, so a recycled row shows only its
 * own data. The bound position is stored as the row's tag; no click listener is attached here.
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
import com.server.Tools.Util;
import com.server.bean.CategoryHomeBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * 首页分类Item适配器
 */
public class HomeCategoryItemAdapter extends RecyclerView.Adapter<HomeCategoryItemAdapter.MyRollRecyclerViewHolder> {

    private Context context;
    private ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfos;

    public HomeCategoryItemAdapter(Context context,ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfos) {
        this.context = context;
        this.categoryHomeInfos = categoryHomeInfos;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the item root's layout_ attributes are dropped, and RecyclerView
        // applies default params.
        View view = LayoutInflater.from(context).inflate(R.layout.home_star_cate_item,null);
        MyRollRecyclerViewHolder viewRollHolder = new MyRollRecyclerViewHolder(view);
        return viewRollHolder;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String service_name = categoryHomeInfos.get(position).getService_name();
        String image = categoryHomeInfos.get(position).getImage();
        String shop_name = categoryHomeInfos.get(position).getShop_name();
        String is_shop = categoryHomeInfos.get(position).getIs_shop();
        String service_spec = categoryHomeInfos.get(position).getService_spec();
        String service_price = categoryHomeInfos.get(position).getService_price();
        //卖家头像
        if (Util.isValidContextForGlide(context)) {
            Glide.with(context).load(image).
                    placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.icon);
        }
        holder.nickname.setText(service_name);
        holder.catName.setText(shop_name);
        // The two strings are joined with no separator, so a price of "80" and a spec of "/h" show
        // "80/h".
        holder.money.setText(service_price+service_spec);
        double km = categoryHomeInfos.get(position).getKm();
        // The distance is formatted to two decimals in the default locale. For example, 3.456
        // gives "3.46KM", or "3,46KM" in a locale that uses a decimal comma.
        holder.distance.setText(String.format("%.2f",km)+"KM");
        // Only "1" picks merchant_man; "0", null or any other value picks merchant_normal.
        if("1".equals(is_shop)){
            holder.perOrCom.setImageResource(R.mipmap.merchant_man);
        }else{
            holder.perOrCom.setImageResource(R.mipmap.merchant_normal);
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
        TextView distance;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            icon = (RoundImageView)itemView.findViewById(R.id.ivIcon);
            nickname = (TextView)itemView.findViewById(R.id.tvNickname);
            perOrCom = (ImageView)itemView.findViewById(R.id.ivPerOrCom);
            catName = (TextView)itemView.findViewById(R.id.tvCatName);
            money = (TextView)itemView.findViewById(R.id.tvMoney);
            // The distance text goes into the view whose id is tvSatisfd in the item layout.
            distance = (TextView)itemView.findViewById(R.id.tvSatisfd);

        }

    }
}
