/*
 * Lists ShoppingCartBean.ShoppingGoodsInfo items in a RecyclerView, with each row inflated from
 * order_shopping_detail_item and showing the goods name, a ¥-prefixed price, the count and an
 * image. The list is held by reference and indexed on every bind, and rows carry no click
 * handling.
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
import com.server.bean.ShoppingCartBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class OrderShopingDetailAdapter extends RecyclerView.Adapter <OrderShopingDetailAdapter.MyViewHolder> {
    ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goodsList;
    private Context context;

    private LayoutInflater inflater;

    public OrderShopingDetailAdapter(Context context, ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goodsList) {
        this.context=context;
        this.goodsList=goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to index it.
        return (goodsList != null) ? goodsList.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is the row index itself, so an item's id changes when rows before it are inserted
        // or removed.
        return i;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String goods_image = goodsList.get(i).getGoods_image();
        String goods_name = goodsList.get(i).getGoods_name();
        String goods_price = goodsList.get(i).getGoods_price();
        String goods_num = goodsList.get(i).getGoods_num();
        holder.tvName.setText(goods_name);
        // The price string is shown as given after ¥ and a space: 25.00 becomes ¥ 25.00.
        holder.mMoney.setText("¥ " + goods_price);
        // The count is shown bare, so 3 appears simply as 3.
        holder.mCount.setText(goods_num);
        // asBitmap makes Glide decode a still bitmap, so an animated image shows a single frame.
        Glide.with(context).load(goods_image).asBitmap().into(holder.mHeading);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_shopping_detail_item, null);
        OrderShopingDetailAdapter.MyViewHolder holder = new OrderShopingDetailAdapter.MyViewHolder(v);
        return holder;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName,mMoney,mCount;
        private ImageView mHeading;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            mHeading = (ImageView) itemView.findViewById(R.id.ivHeading);
            mMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            mCount = (TextView) itemView.findViewById(R.id.tvCount);
        }
    }
}
