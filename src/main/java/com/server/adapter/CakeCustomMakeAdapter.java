/*
 * Shows the services of a demand list as cards with an image, name, price and spec. The adapter
 * itself is the click listener of every item view. onCreateViewHolder registers it,
 * onBindViewHolder stores the current position in the view's tag, and onClick reads that tag back
 * and reports the position to the registered OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.CateCakeBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * 服务需求模块 服务列表适配器
 */

public class CakeCustomMakeAdapter extends RecyclerView.Adapter<CakeCustomMakeAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    ArrayList<CateCakeBean.CateCakeServiceInfo> serviceInfos;

    public CakeCustomMakeAdapter(Context context, ArrayList<CateCakeBean.CateCakeServiceInfo> serviceInfos) {
        this.mContext = context;
        this.serviceInfos = serviceInfos;
    }

    @Override
    public int getItemCount() {
        return serviceInfos != null ? serviceInfos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image = serviceInfos.get(position).getImage();
        String service_name = serviceInfos.get(position).getService_name();
        String service_price = serviceInfos.get(position).getService_price();
        String service_spec = serviceInfos.get(position).getService_spec();
        // Glide shows the placeholder drawable while the image URL loads.
        Glide.with(mContext).load(image).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.image);
        holder.name.setText(service_name);
        holder.price.setText(service_price);
        holder.spec.setText(" " + service_spec);
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Clicks reach this method for every item view but are dropped until
        // setOnItemClickListener has been called; the tag holds the position from that view's
        // latest bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cake_customer_make_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        // One shared listener instance serves all rows and tells them apart only by the position
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return vh;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView name;
        TextView price;
        TextView spec;

        public MyViewHolder(View view) {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.ivImages);
            name = (TextView) view.findViewById(R.id.tvName);
            price = (TextView) view.findViewById(R.id.tvMoney);
            spec = (TextView) view.findViewById(R.id.tvSpec);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

}
