/*
 * Shows the same trial-service data as MerchantTiYanAdapter in tiyan_shop_heng_item rows. It
 * differs in three ways: it shows no process text, it appends "体验价" to the spec, and it loads the
 * image as a bitmap. onBindViewHolder fills the row and tags it with its position. The adapter is
 * the click listener for every row and forwards the tagged position to the listener set through
 * setOnItemClickListener; a null list gives no rows.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.MerChantShopBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

/**
 * 体验项目横向的适配器
 */
public class MerchantTiYanHengAdapter extends RecyclerView.Adapter<MerchantTiYanHengAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept as passed in; each bind reads element i from it directly.
     */
    List<MerChantShopBean.DataBean.MerchantTiYanInfo> tiYanList;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Null until setOnItemClickListener is called; onClick checks it first.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public MerchantTiYanHengAdapter(Context mContext, List<MerChantShopBean.DataBean.MerchantTiYanInfo> tiYanList) {
        this.mContext = mContext;
        this.tiYanList = tiYanList;
    }

    @Override
    public int getItemCount() {
        return tiYanList!=null?tiYanList.size():0;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes if items before it move.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String ty_image = tiYanList.get(i).getService_image();
        String ty_name = tiYanList.get(i).getService_name();
        String ty_money = tiYanList.get(i).getService_price();
        String shopOldMoney = tiYanList.get(i).getService_old_price();
        String spec = tiYanList.get(i).getService_spec();
        // asBitmap makes Glide decode a static Bitmap, so an animated image shows a single frame.
        Glide.with(mContext).load(ty_image).asBitmap().into(myViewHolder.imageView);
        myViewHolder.nameText.setText(ty_name);
        myViewHolder.priceText.setText(ty_money);
        // The suffix is appended to the raw spec, e.g. "/次" shows as "/次体验价".
        myViewHolder.specText.setText(spec+"体验价");
        // Old price and spec are concatenated without a separator, e.g. "199/次".
        myViewHolder.oldPriceText.setText(shopOldMoney+spec);
        // setFlags leaves strike-through as the only paint flag, clearing anti-aliasing; the
        // following line restores it, so the two lines must keep this order.
        myViewHolder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        myViewHolder.oldPriceText.getPaint().setAntiAlias(true);//抗锯齿
        //将position保存在itemView的Tag中，以便点击时进行获取
        myViewHolder.itemView.setTag(i);
    }


    @Override
    public void onClick(View v) {
        // Casts the Integer tag from onBindViewHolder back to the row's position.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the XML root's layout params are ignored, and the RecyclerView supplies
        // default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiyan_shop_heng_item,null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Caches the five views bound for each row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText ;
        TextView oldPriceText ;
        TextView specText ;
        RoundImageView imageView;
     public MyViewHolder(View view) {
            super(view);
            oldPriceText = (TextView) view.findViewById(R.id.tvOldMoney);
            imageView = (RoundImageView) view.findViewById(R.id.ivHead);
            nameText = (TextView) view.findViewById(R.id.tvTextName);
            priceText = (TextView) view.findViewById(R.id.tvMoney);
            specText = (TextView) view.findViewById(R.id.tvSpec);
        }
    }
}
