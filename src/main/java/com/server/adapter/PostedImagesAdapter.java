/*
 * Binds the media entries of one posted-list row to grid cells. Each cell loads the entry's small
 * image URL with Glide and shows the play overlay for every type other than "image".
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.bean.PostedListBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * Picture and video grid of one row in the user's posted list.
 * Each entry shows its small image; entries whose type is not "image" (videos) get a play icon.
 */
public class PostedImagesAdapter extends BaseAdapter {

    private Context mContext;
    private List<PostedListBean.VideoImgInfo> items;

    public PostedImagesAdapter(Context mContext, List<PostedListBean.VideoImgInfo> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null entry list gives zero cells.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated only for a new cell; its picture and overlay views are cached in
        // the tag holder and reused after that.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_posted_images_adapter, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivGridImage);
            holder.videoPlay = (ImageView) convertView.findViewById(R.id.ivGridVideoPlay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PostedListBean.VideoImgInfo item = items.get(position);
        // A null type, like any value but "image", falls to the else branch and shows the overlay.
        if ("image".equals(item.getType())) {
            holder.videoPlay.setVisibility(View.GONE);
        } else {
            // Both branches set visibility, since a reused cell keeps the state from its previous
            // entry.
            holder.videoPlay.setVisibility(View.VISIBLE);
        }
        // The placeholder covers the cell while the small image loads, for images and videos
        // alike.
        Glide.with(mContext).load(item.getUrl_small()).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        ImageView videoPlay;
    }
}
