/*
 * Binds a list of image URLs to grid cells, each cell holding one ImageView filled by Glide.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * Picture grid (image URLs) of one post in the information top list.
 */
public class ImagesTopListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> images;

    public ImagesTopListAdapter(Context mContext, ArrayList<String> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of a crash.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cells are inflated once and their ImageView cached in a holder on the tag, so scrolling
        // reuses views without new lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_images_top_list_adapter, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivGridImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The album grid drawable is shown until the URL loads, and during that time it also
        // replaces the old picture in a reused cell.
        Glide.with(mContext).load(images.get(position)).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
