/*
 * Binds each shop entry into a row showing an avatar, the shop name, a personal or company label,
 * satisfaction text, a new-shop badge, a star score and a shop-type icon. Each choice sets the
 * view on both branches because RecyclerView reuses holders, so a value left from an earlier row
 * is always overwritten. The bound position is stored as the row's tag, and this class attaches no
 * click listener.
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
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * 首页明星榜Item适配器
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.MyRollRecyclerViewHolder> {

    private Context context;
    private ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfos;

    public HomeCategoryAdapter(Context context,ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfos) {
        this.context = context;
        this.categoryHomeInfos = categoryHomeInfos;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root's layout_ attributes are not applied, and
        // RecyclerView supplies default layout params when it adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.home_star_item,null);
        MyRollRecyclerViewHolder viewRollHolder = new MyRollRecyclerViewHolder(view);
        return viewRollHolder;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String image = categoryHomeInfos.get(position).getImage();
        String shop_name = categoryHomeInfos.get(position).getShop_name();
        String is_shop = categoryHomeInfos.get(position).getIs_shop();
        String satisfied = categoryHomeInfos.get(position).getSatisfied();
        int is_newshop = categoryHomeInfos.get(position).getIs_newshop();
        double star = categoryHomeInfos.get(position).getStar();
        //卖家头像
        if (Util.isValidContextForGlide(context)) {
            Glide.with(context).load(image).
                    placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.icon);
        }
        holder.nickname.setText(shop_name);
        // Only the exact string "0" gives 个人; null, "1" or any other value gives 企业.
        if("0".equals(is_shop)){
            holder.catName.setText("个人");
        }else{
            holder.catName.setText("企业");
        }
        // The raw satisfied string is appended to the prefix, so a null value appears as
        // "满意度:null".
        holder.satisfied.setText("满意度:"+satisfied);
        // is_newshop 0 hides the badge; any other number, such as 1 or 2, shows it.
        if(is_newshop==0){
            holder.newBadge.setVisibility(View.GONE);
        }else{
            holder.newBadge.setVisibility(View.VISIBLE);
        }
        holder.star.setScore(star);
        // This test is separate from the label above. "1" picks merchant_man, while "0", null or
        // "2" picks merchant_normal, so "2" shows 企业 with the normal icon.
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
        // The id is the position itself, so it follows the row's place in the list, not the entry.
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
        TextView satisfied;
        ImageView newBadge;
        StarLinearLayout star;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            icon = (RoundImageView)itemView.findViewById(R.id.ivIcon);
            nickname = (TextView)itemView.findViewById(R.id.tvNickname);
            perOrCom = (ImageView)itemView.findViewById(R.id.ivPerOrCom);
            catName = (TextView)itemView.findViewById(R.id.tvCatName);
            satisfied = (TextView)itemView.findViewById(R.id.tvSatisfd);
            newBadge = (ImageView)itemView.findViewById(R.id.ivNew);
            star = (StarLinearLayout)itemView.findViewById(R.id.slArriveStar);


        }

    }
}
