/*
 * Shows search results as rows with an image, a name, a description and a price, taken from a list
 * of FreshSearchInfo held by reference. Each bind reads one result and loads its image with Glide
 * as a bitmap. Item ids are simply positions. Rows are inflated with the context given to the
 * constructor rather than the parent's.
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
import com.server.bean.FreshSearchBean;
import com.landalor.ss.R;

import java.util.List;

public class FreshSearchAdapter extends RecyclerView.Adapter<FreshSearchAdapter.MyRollRecyclerViewHolder> {

    private Context context;
    private List<FreshSearchBean.FreshSearchInfo> categoryHomeInfos;

    public FreshSearchAdapter(Context context, List<FreshSearchBean.FreshSearchInfo> infoDatas) {
        this.context = context;
        this.categoryHomeInfos = infoDatas;
    }

    /**
     * Returning the position means an id follows the slot, not the result in it. After the list
     * changes, the same id can belong to a different record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.fresh_search_item, null);
        return new MyRollRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        String goodsName = categoryHomeInfos.get(position).getGoods_name();
        String goodsImage = categoryHomeInfos.get(position).getGoods_image();
        String goodsDesc = categoryHomeInfos.get(position).getGoods_desc();
        // The price is a double, so string concatenation uses Java's default formatting. For
        // example, 12.5 shows as "¥ 12.5" and 10 as "¥ 10.0", with no fixed two decimal places.
        double goodsPrice = categoryHomeInfos.get(position).getGoods_price();

        holder.nameText.setText(goodsName);
        holder.descText.setText(goodsDesc);
        Glide.with(context).load(goodsImage).asBitmap().into(holder.imageView);
        holder.moneyText.setText("¥ " + goodsPrice);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return categoryHomeInfos != null ? categoryHomeInfos.size() : 0;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        TextView descText;
        TextView moneyText;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.tvImage);
            nameText = (TextView) itemView.findViewById(R.id.tvUsername);
            descText = (TextView) itemView.findViewById(R.id.tvDesc);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
        }
    }
}
