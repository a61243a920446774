/*
 * Lists recommended goods on a detail screen, one row per entry showing spec, price, name and
 * image. Whole-row taps go through the adapter itself as the shared click listener: the bound
 * position is stored as the row view's tag and read back in onClick. Taps on the plus image go to
 * a separate AddClickListener with the position captured when the row was bound.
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
import com.server.bean.FreshDetailBean;
import com.server.bean.GoodsListBean;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class FreshDetailRecommendadapter extends RecyclerView.Adapter<FreshDetailRecommendadapter.MyViewHolder> implements View.OnClickListener {
    private Context mContext;
    ArrayList<FreshDetailBean.FreshDetailRecommendInfo> recommendInfos;

    public FreshDetailRecommendadapter(Context mContext,ArrayList<FreshDetailBean.FreshDetailRecommendInfo> recommendInfos) {
        this.mContext = mContext;
        this.recommendInfos = recommendInfos;
    }

    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity.GoodsitemEntity> selectGoods=new ArrayList<>();
    private List<GoodsListBean.DataEntity.GoodscatrgoryEntity> goodscatrgoryEntities;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before data arrives.
        return recommendInfos != null ? recommendInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String category = recommendInfos.get(position).getGoods_spec();
        String price = recommendInfos.get(position).getPrice();
        String adverImg = recommendInfos.get(position).getGoods_image();
        String goodsName = recommendInfos.get(position).getGoods_name();

        holder.categoryText.setText(category);
        // Price is shown as received, prefixed with a yen sign and a space; for example "12.5" is
        // shown as "¥ 12.5".
        holder.priceText.setText("¥ " + price);
        holder.nameText.setText(goodsName);
        Glide
                .with(mContext)
                .load(adverImg)
                .asBitmap()
                .into(holder.image);

        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null) {
                    // Uses the position captured at this bind. A recycled row is rebound, which
                    // replaces this listener with one holding the new position.
                    mListener.add(v,position,holder.addImage);
                }
            }
        });

        // The tag is what onClick reads back. It is refreshed on each bind, so a recycled view
        // reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener!=null) {
            // Unboxes the Integer tag stored during binding to recover the row position.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_detail_recommend, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // One listener instance, the adapter itself, serves every row; the tag tells rows apart.
        view.setOnClickListener(this);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView categoryText;
        ImageView image;
        TextView priceText;
        ImageView addImage;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            categoryText = (TextView) itemView.findViewById(R.id.tvCategory);
            image = (ImageView)itemView.findViewById(R.id.ivImages);
            priceText = (TextView)itemView.findViewById(R.id.tvPrice);
            addImage = (ImageView)itemView.findViewById(R.id.ivGoodsAdd);
            nameText = (TextView)itemView.findViewById(R.id.tvGoodname);
        }
    }

    /**
     * Single add-button target; setListener replaces any earlier one, and taps are ignored while
     * it is null.
     */
    private AddClickListener mListener;

    //--------添加点击监听--------
    public interface AddClickListener {
        void add(View view, int position,ImageView addImage);
    }

    public void setListener(AddClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mOnItemClickListener = null;
    //--------RecyclerView每一项的点击监听--------
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
