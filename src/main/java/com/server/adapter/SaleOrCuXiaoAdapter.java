/*
 * Binds DataBean service entries into RecyclerView rows with an image, name, type, process text
 * and a price line. onCreateViewHolder inflates merchant_shop_item and caches its views in
 * MyViewHolder. onBindViewHolder reads each field from the entry at the position and writes it to
 * those views. No click handling is attached in this adapter.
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
import com.server.bean.SaleOrCuXiaoBean;
import com.landalor.ss.R;

import java.util.List;

public class SaleOrCuXiaoAdapter extends RecyclerView.Adapter<SaleOrCuXiaoAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference. Null yields zero rows.
     */
    List<SaleOrCuXiaoBean.DataBean> items;
    private LayoutInflater inflater;
    private Context mContext;

    public SaleOrCuXiaoAdapter(Context mContext, List<SaleOrCuXiaoBean.DataBean> items) {
        this.mContext = mContext;
        this.items = items;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each field is read by indexing items at position, which must be within range.
        String service_type = items.get(position).getService_type();

        String service_name = items.get(position).getService_name();
        String image = items.get(position).getImage();
        String service_price = items.get(position).getService_price();
        String service_process = items.get(position).getService_process();
        String service_spec = items.get(position).getService_spec();

        // Glide decodes the image as a Bitmap before setting it on the row's ImageView.
        Glide.with(mContext).load(image).asBitmap().into(holder.imageView);

        holder.nameView.setText(service_name);
        holder.typeView.setText(service_type);
        holder.processView.setText(service_process);
        // Price and spec are joined with no separator, so a price of "50" and a spec of "/h" show
        // as "50/h".
        holder.moneyView.setText(service_price + service_spec);

        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_shop_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView imageView;
        TextView moneyView;
        TextView typeView;
        TextView danView;
        TextView processView;

        /**
         * Finds the row's views once per inflated row so binding only sets content.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvTextName);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            imageView = (ImageView) itemView.findViewById(R.id.ivHead);
            typeView = (TextView) itemView.findViewById(R.id.tyType);
            danView = (TextView) itemView.findViewById(R.id.tvDan);
            processView = (TextView) itemView.findViewById(R.id.tvProcess);
        }
    }
}
