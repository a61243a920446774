/*
 * Shows a row of images in a RecyclerView, one item per URL string in the given list. Each URL is
 * loaded through Glide as a bitmap into the item's ImageView, and the bound index is stored as the
 * view tag.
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

import java.util.ArrayList;
import java.util.List;

public class InformationZanAdapter extends RecyclerView.Adapter<InformationZanAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty default with the caller's list, so a null argument
     * leaves the field null and getItemCount returns 0.
     */
    private List<String> zanCountList = new ArrayList<>();

    public InformationZanAdapter(Context context, List<String> zanCountList) {
        this.mContext = context;
        this.zanCountList = zanCountList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return zanCountList != null ? zanCountList.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String url = zanCountList.get(position);
        // asBitmap makes Glide decode a still bitmap, so an animated image URL shows a single
        // frame.
        Glide.with(mContext)
                        .load(url)
                        .asBitmap()
                        .into(holder.imageView);
        // The tag keeps the bound index available from the item view.
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.recycleview_item_zan, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivImages);
        }
    }
}
