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
 * Photo grid of the shop form (ShangPuActivity).
 * The entry "000000" is the add-photo tile and shows the add image instead of a photo; every other
 * entry is a local image path. getItem returns the path, which the caller's click reads.
 */
public class MyGridAdapter extends BaseAdapter {

    private ArrayList<String> imagePaths;
    private Context context;

    public MyGridAdapter(ArrayList<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_my_grid_adapter, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivGridImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = imagePaths.get(position);
        if ("000000".equals(path)) {
            Glide.clear(holder.image);
            holder.image.setImageResource(R.mipmap.add_server_image);
        } else {
            Glide.with(context)
                    .load(path)
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .into(holder.image);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
