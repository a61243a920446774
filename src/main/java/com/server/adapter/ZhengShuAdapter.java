/*
 * Shows a list of image URLs in a RecyclerView, loading each with Glide and overlaying a second
 * image (ivZheng) on leading rows. The ishop string decides how many trailing rows go without that
 * overlay. Rows have no click handling.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import java.util.List;

public class ZhengShuAdapter extends RecyclerView.Adapter<ZhengShuAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> AllDatas;
    private String ishop;

    public ZhengShuAdapter(Context mContext, List<String> infoDatas, String ishop) {
        this.mContext = mContext;
        this.AllDatas = infoDatas;
        this.inflater = LayoutInflater.from(mContext);
        this.ishop = ishop;
    }

    @Override
    public int getItemCount() {
        return AllDatas != null ? AllDatas.size() : 0;
    }

    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView zhengImage;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ivImages);
            zhengImage = (ImageView) view.findViewById(R.id.ivZheng);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // With ishop "1" the overlay shows for indices 0 to size-3, all but the last two rows; any
        // other value, null included, shows it for 0 to size-4, all but the last three. Example
        // with 5 URLs: "1" marks rows 0–2, otherwise rows 0–1. With fewer than 3 (or 4) URLs no
        // row gets it.
        if ("1".equals(ishop)) {
            if ((AllDatas.size() - 3) >= i) {
                holder.zhengImage.setVisibility(View.VISIBLE);
            } else {
                holder.zhengImage.setVisibility(View.GONE);
            }
        } else {
            if ((AllDatas.size() - 4) >= i) {
                holder.zhengImage.setVisibility(View.VISIBLE);
            } else {
                holder.zhengImage.setVisibility(View.GONE);
            }
        }
        // Each entry is taken as an image location and loaded into the row's main image.
        String imageurl = AllDatas.get(i);
        Glide.with(mContext).load(imageurl).into(holder.imageView);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zhengshu_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }
}
