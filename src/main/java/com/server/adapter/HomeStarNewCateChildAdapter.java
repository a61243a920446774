/*
 * Fills the horizontal nested list inside each category row with goods cards showing an image,
 * name, price and spec. onCreateViewHolder makes this adapter the click handler of every item
 * view, and onBindViewHolder stores the position in the view's tag. onClick reads that tag back
 * and forwards it to the listener set through setOnItemClickListener. HomeStarNewCateAdapter sets
 * that listener to open a detail screen for the tapped item.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.IndexBeanParcelable;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.ArrayList;

public class HomeStarNewCateChildAdapter extends RecyclerView.Adapter<HomeStarNewCateChildAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    ArrayList<IndexBeanParcelable.IndexCatGoodsChildInfo> goodsList;


    public HomeStarNewCateChildAdapter(Context context, ArrayList<IndexBeanParcelable.IndexCatGoodsChildInfo> goodsList) {
        this.mContext = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getItemCount() {
        // A null goods list shows no cards rather than failing.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image = goodsList.get(position).getImage();
        String service_name = goodsList.get(position).getService_name();
        String service_price = goodsList.get(position).getService_price();
        String service_spec = goodsList.get(position).getService_spec();
        // Glide shows the placeholder drawable until the image loads, and binding the same view
        // again replaces the earlier request for it.
        Glide.with(mContext).load(image).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.goodsImage);//显示图片
        holder.nameText.setText(service_name);
        holder.priceText.setText(service_price);
        // The spec is shown with one space prepended, so "6 inch" becomes " 6 inch".
        holder.specText.setText(" " + service_spec);

        // The tag must be rewritten on each bind because a recycled view may still carry another
        // position. onClick casts it back to int.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Taps made before any listener is registered are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_star_cate_child_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        //给view设置监听
        view.setOnClickListener(this);
        return holder;
    }


    //被嵌入的子recyclerview的viewhodler
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView goodsImage;
        TextView nameText, priceText, specText;


        public MyViewHolder(View view) {
            super(view);
            goodsImage = view.findViewById(R.id.ivImages);
            nameText = view.findViewById(R.id.tvName);
            priceText = view.findViewById(R.id.tvMoney);
            specText = view.findViewById(R.id.tvSpec);

        }
    }

    // 点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // setOnItemClickListener 方法，用于设置外部监听。。。
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    // 声明接口实例，并不是真正的接口
    private OnItemClickListener mOnItemClickListener = null;
}
