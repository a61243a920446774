/*
 * Binds recommended goods to recycled grid cells, each showing a picture loaded by Glide, the
 * goods name, and a price with a yuan sign in front.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HotRecommendBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * Grid of recommended fresh-food goods: picture, name and price. The caller opens the goods on
 * item click by position.
 */
public class HotFreshAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotRecommendBean.HotGoodsInfo> goods;

    public HotFreshAdapter(Context mContext, List<HotRecommendBean.HotGoodsInfo> goods) {
        this.mContext = mContext;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the HotGoodsInfo object held in the list.
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a cell inflates the layout and caches its three views in a holder kept in
        // the tag; later uses read them back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_hot_fresh_adapter, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivGoodsImage);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvGoodsName);
            holder.priceText = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotRecommendBean.HotGoodsInfo info = goods.get(position);
        // The placeholder shows while the picture loads, covering the image a recycled cell still
        // holds from its previous goods.
        Glide.with(mContext).load(info.getGoods_image()).placeholder(R.mipmap.default_error).into(holder.image);
        holder.nameText.setText(info.getGoods_name());
        // Price is appended to the sign as text, so a price of 12.5 shows as ￥12.5.
        holder.priceText.setText("￥" + info.getPrice());
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView nameText;
        TextView priceText;
    }
}
