/*
 * Feeds a grid of home-page categories, each cell showing an icon loaded from a URL and a category
 * name. getView reuses recycled cells through a ViewHolder kept in the view's tag, so the
 * findViewById lookups run only when a new cell is inflated. A null list yields an empty grid.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HomeCategoryBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * 首页分类adapter
 */

public class CategoryChildAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<HomeCategoryBean.HomeChild> homeChildren;

    public CategoryChildAdapter(Context context, List<HomeCategoryBean.HomeChild> children) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.homeChildren = children;
    }

    @Override
    public int getCount() {
        return homeChildren != null ? homeChildren.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the category object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is available; otherwise its tag already holds
        // the holder created in this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_item_gridview, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlaa);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String icon = homeChildren.get(position).getCat_icon();
        String content = homeChildren.get(position).getCat_name();
        holder.title.setText(content);
        // The icon is loaded again on every call, recycled cells included, so each cell follows
        // the category at its current position.
        Glide.with(context).load(icon).into(holder.icon);
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        RelativeLayout layout;
    }
}
