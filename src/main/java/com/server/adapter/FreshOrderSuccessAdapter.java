/*
 * Lists the goods of a completed order. Each row shows the name, the price with a yen prefix and a
 * Glide-loaded bitmap image. The goods list is held by reference from the caller, and a null list
 * gives zero rows. Binding reads one FreshOrderGoodsInfo per position and writes its fields into
 * views cached by the holder.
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
import com.server.bean.FreshOrderSuccessBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshOrderSuccessAdapter extends RecyclerView.Adapter<FreshOrderSuccessAdapter.MyRollRecyclerViewHolder> {

    private Context mContext;
    ArrayList<FreshOrderSuccessBean.FreshOrderGoodsInfo> goodsList;

    public FreshOrderSuccessAdapter(Context context, ArrayList<FreshOrderSuccessBean.FreshOrderGoodsInfo> list) {
        this.mContext = context;
        this.goodsList = list;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_order_success_item, null);
        return new MyRollRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        // The same element is read three times. The list must not shrink between getItemCount and
        // binding, or get throws IndexOutOfBoundsException.
        String goods_name = goodsList.get(position).getGoods_name();
        String goods_image = goodsList.get(position).getGoods_image();
        String goods_price = goodsList.get(position).getGoods_price();

        holder.goodsNameText.setText(goods_name);
        // The price string is shown as received, so "8.80" becomes "¥ 8.80".
        holder.goodsMoneyText.setText("¥ " + goods_price);
        Glide.with(mContext).load(goods_image).asBitmap().into(holder.goodsImage);
    }

    @Override
    public int getItemCount() {
        return goodsList != null ? goodsList.size() : 0;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView goodsNameText;
        TextView goodsContentText;
        TextView goodsMoneyText;

        /**
         * findViewById runs once per inflated row. The casts throw ClassCastException if these
         * layout ids point at other view types.
         */
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.item_chlid_image);
            goodsNameText = (TextView) itemView.findViewById(R.id.item_chlid_name);
            goodsContentText = (TextView) itemView.findViewById(R.id.item_chlid_content);
            goodsMoneyText = (TextView) itemView.findViewById(R.id.item_chlid_money);
        }
    }
}
