/*
 * Renders one fresh-food category as a single RecyclerView row. The row shows a name, a public
 * advert banner, a nested list of recommended goods, a second advert and a nested list of ordinary
 * goods. Each bind builds new child adapters for both nested lists and relays their plus, minus
 * and row clicks to listeners registered on this adapter, so a host sets those listeners once and
 * receives events from either list. Goods row clicks and advert taps are handled here directly by
 * starting the detail or banner activity. Listener fields are read at click time, so they may be
 * set before or after binding.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.FreshFoodBean;
import com.landalor.ss.FreshDetailActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshDetailAdapter extends RecyclerView.Adapter<FreshDetailAdapter.MyRollRecyclerViewHolder>{

    private Context mContext;
    FreshFoodBean.FreshCategoryInfo category;
    /**
     * Starts as an empty list so AddAll can append before any bind. Each bind then points it at
     * the category's own goods list, which the goods row click handler indexes into.
     */
    ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> goods = new ArrayList<>();
    FreshFoodGoodsAdapter goodsAdapter;
    /**
     * Handed only to the two child adapters; mContext is what loads images and starts activities
     * here.
     */
    FragmentActivity activity;
    /**
     * Sent as the "ditrct" extra when a goods row opens the detail screen.
     */
    String district;
    public FreshDetailAdapter(Context mContext, FreshFoodBean.FreshCategoryInfo category, String district,FragmentActivity activity) {
        this.mContext = mContext;
        this.category = category;
        this.district = district;
        this.activity = activity;
    }

    /**
     * Appends to whichever list goods currently references, then calls notifyDataSetChanged so the
     * single row rebinds. That bind reassigns goods to category.getGoods() and builds the goods
     * adapter from it.
     */
    public void AddAll(ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> mGoods) {
        goods.addAll(mGoods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole category is one row, so position is always 0 and binding draws from the
        // category field rather than indexing by position.
        return 1;
    }

    @Override
    public void onBindViewHolder(final MyRollRecyclerViewHolder holder, final int position) {
        // Requires a category whose adv_public and adv objects are non-null, since their getters
        // are called without checks.
        final String categoryName = category.getCat_name();
        final FreshFoodBean.FoodCategoryAdvPublicInfo advPublic = category.getAdv_public();
        final String adverImg = advPublic.getAdv_img();
        final String advUrl = advPublic.getAdv_url();

        holder.categoryName.setText(categoryName);
        Glide
                .with(mContext)
                .load(adverImg)
                .asBitmap()
                .into(holder.publicAdverImage);

        //推荐商品列表
        final ArrayList<FreshFoodBean.FoodCategoryRecInfo> recInfos = category.getRec_goods();
        // A new child adapter and layout manager are created on every bind, so the listeners
        // attached below belong to that new adapter and earlier ones go with the old adapter.
        final FreshFoodRecGoodsAdapter recAdapter = new FreshFoodRecGoodsAdapter(mContext,recInfos,activity);
        LinearLayoutManager recLinearLayoutManager = new LinearLayoutManager(mContext);
        holder.recRecyclerView.setLayoutManager(recLinearLayoutManager);
        holder.recRecyclerView.setAdapter(recAdapter);
        //加号点击事件
        recAdapter.setOnItemAddClickListener(new FreshFoodRecGoodsAdapter.OnAddClick() {
            @Override
            public void onAddClick(int position,ImageView addImage,int i,ImageView delImage) {
                // The relay target is checked when the click happens, so a click before a host
                // registers a listener is ignored rather than throwing.
                if (onAddFoodClick!=null) {
                    onAddFoodClick.onAddFoodClick(position,addImage,i,delImage);
                }
            }
        });
        //减号点击事件
        recAdapter.setOnItemDelClickListener(new FreshFoodRecGoodsAdapter.OnDelClick() {
            @Override
            public void onDelClick(int position,ImageView delImage,int count) {
                if (onDelFoodClick!=null) {
                    onDelFoodClick.onDelFoodClick(position,delImage,count);
                }
            }
        });

        //每一项的点击事件
        recAdapter.setOnItemClickListener(new FreshFoodRecGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener!=null) {
                    // The inner row position is passed as both the category and the position
                    // argument, since there is only one category row.
                    mOnItemClickListener.onItemClick(view,position,position);
                }
            }
        });

        final FreshFoodBean.FoodCategoryAdvInfo advInfo = category.getAdv();
        final String advImage = advInfo.getAdv_img();
        final String advUrl1 = advInfo.getAdv_url();
        Glide
                .with(mContext)
                .load(advImage)
                .asBitmap()
                .into(holder.advImage);
        // advUrl and advUrl1 are captured as final locals, so each banner opens the URL it was
        // bound with, passed as the "url" extra.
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
        // Taps on the header layout are consumed with no action.
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //商品列表
        goods = category.getGoods();
        goodsAdapter = new FreshFoodGoodsAdapter(mContext,goods,activity);
        LinearLayoutManager goodsLinearLayoutManager = new LinearLayoutManager(mContext);
        holder.goodsRecyclerView.setLayoutManager(goodsLinearLayoutManager);
        holder.goodsRecyclerView.setAdapter(goodsAdapter);
        //加号点击事件
        goodsAdapter.setOnItemAddClickListener(new FreshFoodGoodsAdapter.OnAddClick() {
            @Override
            public void onAddClick(int position,ImageView addImage,int i) {
                if (onAddGoodsClick!=null) {
                    onAddGoodsClick.onAddGoodsClick(position,addImage,i);
                }
            }
        });
        //减号点击事件
        goodsAdapter.setOnItemDelClickListener(new FreshFoodGoodsAdapter.OnDelClick() {
            @Override
            public void onDelClick(int position,ImageView delImage,int i) {
                if (onDelGoodsClick!=null) {
                    onDelGoodsClick.onDelGoodsFoodClick(position,delImage,i);
                }
            }
        });
        //每一项的点击事件
        goodsAdapter.setOnItemClickListener(new FreshFoodGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, FreshDetailActivity.class);
                // position is the row index inside the goods adapter and is looked up in goods as
                // it stands at click time. The goods id and district then travel as extras.
                String goods_id = goods.get(position).getGoods_id();
                intent.putExtra("ditrct",district);
                intent.putExtra("goods_id",goods_id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // With no parent passed, the inflated row is returned unattached and gets no layout params
        // from the RecyclerView.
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
     * All four relay targets start null. Each setter below replaces any previous listener, so only
     * one listener per event is kept.
     */
    private OnAddFoodClick onAddFoodClick = null;
    private OnDelFoodClick onDelFoodClick = null;
    private OnAddGoodsFoodClick onAddGoodsClick = null;
    private OnDelGoodsClick onDelGoodsClick = null;

    //添加推荐菜的添加按钮和删除按钮点击监听
    public interface OnAddFoodClick {
        /**
         * count and delImage come straight from the child adapter's callback; this adapter passes
         * them on unchanged.
         */
        void onAddFoodClick(int position,ImageView addImage,int count,ImageView delImage);
    }

    public void setOnItemAddFoodClickListener(OnAddFoodClick onAddFoodClick) {
        this.onAddFoodClick = onAddFoodClick;
    }

    public interface OnDelFoodClick {
        void onDelFoodClick(int position,ImageView delImage,int count);
    }

    public void setOnItemDelFoodClickListener(OnDelFoodClick onDelFoodClick) {
        this.onDelFoodClick = onDelFoodClick;
    }

    //添加底部类型添加按钮和删除点击按钮监听
    public interface OnAddGoodsFoodClick {
        void onAddGoodsClick(int position,ImageView addImage,int count);
    }

    public void setOnItemAddGoodsClickListener(OnAddGoodsFoodClick onAddGoodsClick) {
        this.onAddGoodsClick = onAddGoodsClick;
    }

    public interface OnDelGoodsClick {
        void onDelGoodsFoodClick(int position,ImageView delImage,int count);
    }

    public void setOnItemDelGoodsClickListener(OnDelGoodsClick onDelGoodsClick) {
        this.onDelGoodsClick = onDelGoodsClick;
    }

    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener {
        /**
         * When called from the recommended list, both int arguments receive the same inner row
         * position.
         */
        void onItemClick(View view,int category,int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
