/*
 * Shows the first category of a list as one RecyclerView row, using the same layout as the
 * single-category adapter: name, two advert banners and two nested lists of recommended and
 * ordinary goods. Each bind creates new child adapters and relays their plus and minus clicks to
 * listeners set on this adapter, passing only the position and the tapped image. Row taps in
 * either nested list open the detail screen with no extras. Banner taps open the banner screen
 * with the advert URL.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.FreshReFreshBean;
import com.landalor.ss.FreshDetailActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshDetailAdapter1 extends RecyclerView.Adapter<FreshDetailAdapter1.MyRollRecyclerViewHolder>{

    private Context mContext;
    /**
     * Held by reference. Only the element at index 0 is ever read, because getItemCount is fixed
     * at 1.
     */
    ArrayList<FreshReFreshBean.FreshCategoryInfo> categories;

    public FreshDetailAdapter1(Context mContext, ArrayList<FreshReFreshBean.FreshCategoryInfo> categories) {
        this.mContext = mContext;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, so the bound position is always 0. An empty categories list makes
        // categories.get(0) throw IndexOutOfBoundsException.
        return 1;
    }

    @Override
    public void onBindViewHolder(final MyRollRecyclerViewHolder holder, final int position) {
        // The same element is fetched again for each part. Its adv_public and adv objects must be
        // non-null, since their getters are called without checks.
        final String categoryName = categories.get(position).getCat_name();
        final FreshReFreshBean.FoodCategoryAdvPublicInfo advPublic = categories.get(position).getAdv_public();
        final String adverImg = advPublic.getAdv_img();
        final String advUrl = advPublic.getAdv_url();

        holder.categoryName.setText(categoryName);
        Glide
                .with(mContext)
                .load(adverImg)
                .asBitmap()
                .into(holder.publicAdverImage);

        //推荐商品列表
        final ArrayList<FreshReFreshBean.FoodCategoryRecInfo> recInfos = categories.get(position).getRec_goods();
        // Built fresh on every bind from the category's rec_goods list; the listeners set below
        // are attached to this new instance.
        final FreshFoodRecGoodsAdapter1 recAdapter = new FreshFoodRecGoodsAdapter1(mContext,recInfos);
        LinearLayoutManager recLinearLayoutManager = new LinearLayoutManager(mContext);
        holder.recRecyclerView.setLayoutManager(recLinearLayoutManager);
        holder.recRecyclerView.setAdapter(recAdapter);
        //加号点击事件
        recAdapter.setOnItemAddClickListener(new FreshFoodRecGoodsAdapter1.OnAddClick() {
            @Override
            public void onAddClick(int position,ImageView addImage) {
                // The null check is done at click time, so taps before a listener is registered
                // are dropped.
                if (onAddFoodClick!=null) {
                    onAddFoodClick.onAddFoodClick(position,addImage);
                }
            }
        });
        //减号点击事件
        recAdapter.setOnItemDelClickListener(new FreshFoodRecGoodsAdapter1.OnDelClick() {
            @Override
            public void onDelClick(int position,ImageView delImage) {
                if (onDelFoodClick!=null) {
                    onDelFoodClick.onDelFoodClick(position,delImage);
                }
            }
        });

        //每一项的点击事件
        recAdapter.setOnItemClickListener(new FreshFoodRecGoodsAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen without a goods id or district; the clicked position is
                // not used.
                mContext.startActivity(new Intent(mContext, FreshDetailActivity.class));
            }
        });

        final FreshReFreshBean.FoodCategoryAdvInfo advInfo = categories.get(position).getAdv();
        final String advImage = advInfo.getAdv_img();
        final String advUrl1 = advInfo.getAdv_url();
        Glide
                .with(mContext)
                .load(advImage)
                .asBitmap()
                .into(holder.advImage);
        // The captured advUrl and advUrl1 keep each banner tied to the URL it was bound with, sent
        // as the "url" extra.
        holder.publicAdverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeBannerActivity.class);
                intent.putExtra("url",advUrl);
                mContext.startActivity(intent);
            }
        });
        holder.advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeBannerActivity.class);
                intent.putExtra("url",advUrl1);
                mContext.startActivity(intent);
            }
        });
        // Header taps are consumed with no action.
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //商品列表
        final ArrayList<FreshReFreshBean.FoodCategoryGoodsInfo> goodsInfos = categories.get(position).getGoods();
        // The goods list is held only in this local adapter, not in a field, so nothing outside
        // this bind can append to it.
        final FreshFoodGoodsAdapter1 goodsAdapter = new FreshFoodGoodsAdapter1(mContext,goodsInfos);
        LinearLayoutManager goodsLinearLayoutManager = new LinearLayoutManager(mContext);
        holder.goodsRecyclerView.setLayoutManager(goodsLinearLayoutManager);
        holder.goodsRecyclerView.setAdapter(goodsAdapter);
        //加号点击事件
        goodsAdapter.setOnItemAddClickListener(new FreshFoodGoodsAdapter1.OnAddClick() {
            @Override
            public void onAddClick(int position,ImageView addImage) {
                if (onAddGoodsClick!=null) {
                    onAddGoodsClick.onAddGoodsClick(position,addImage);
                }
            }
        });
        //减号点击事件
        goodsAdapter.setOnItemDelClickListener(new FreshFoodGoodsAdapter1.OnDelClick() {
            @Override
            public void onDelClick(int position,ImageView delImage) {
                if (onDelGoodsClick!=null) {
                    onDelGoodsClick.onDelGoodsFoodClick(position,delImage);
                }
            }
        });
        //每一项的点击事件
        goodsAdapter.setOnItemClickListener(new FreshFoodGoodsAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Like the recommended list, this opens the detail screen with no extras and
                // ignores position.
                mContext.startActivity(new Intent(mContext, FreshDetailActivity.class));
            }
        });
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the row gets no layout params from the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_list_item,null);
        MyRollRecyclerViewHolder recyclerViewHolder = new MyRollRecyclerViewHolder(view);

        return recyclerViewHolder;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName;
        ImageView publicAdverImage;
        RecyclerView recRecyclerView;
        ImageView advImage;
        RecyclerView goodsRecyclerView;
        RelativeLayout categoryLayout;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView)itemView.findViewById(R.id.tvZaoZhiDao);
            publicAdverImage = (ImageView)itemView.findViewById(R.id.ivPublicAdver);
            recRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyViewRec);
            advImage = (ImageView) itemView.findViewById(R.id.ivAdv);
            goodsRecyclerView = (RecyclerView)itemView.findViewById(R.id.recyViewGoods);
            categoryLayout = (RelativeLayout)itemView.findViewById(R.id.rlZaoZhiDao);
        }
    }

    /**
     * All relay targets start null. Each setter overwrites the previous listener, keeping one per
     * event.
     */
    private OnAddFoodClick onAddFoodClick = null;
    private OnDelFoodClick onDelFoodClick = null;
    private OnAddGoodsFoodClick onAddGoodsClick = null;
    private OnDelGoodsClick onDelGoodsClick = null;

    //添加推荐菜的添加按钮和删除按钮点击监听
    public interface OnAddFoodClick {
        /**
         * Two-argument callbacks: only the inner position and tapped image are relayed, with no
         * count or minus image.
         */
        void onAddFoodClick(int position,ImageView addImage);
    }

    public void setOnItemAddFoodClickListener(OnAddFoodClick onAddFoodClick) {
        this.onAddFoodClick = onAddFoodClick;
    }

    public interface OnDelFoodClick {
        void onDelFoodClick(int position,ImageView delImage);
    }

    public void setOnItemDelFoodClickListener(OnDelFoodClick onDelFoodClick) {
        this.onDelFoodClick = onDelFoodClick;
    }

    //添加底部类型添加按钮和删除点击按钮监听
    public interface OnAddGoodsFoodClick {
        void onAddGoodsClick(int position,ImageView addImage);
    }

    public void setOnItemAddGoodsClickListener(OnAddGoodsFoodClick onAddGoodsClick) {
        this.onAddGoodsClick = onAddGoodsClick;
    }

    public interface OnDelGoodsClick {
        void onDelGoodsFoodClick(int position,ImageView delImage);
    }

    public void setOnItemDelGoodsClickListener(OnDelGoodsClick onDelGoodsClick) {
        this.onDelGoodsClick = onDelGoodsClick;
    }
}
