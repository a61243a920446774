/*
 * Binds a list of thumbnail URLs to recycled rows, loading each URL with Glide into the row's
 * single ImageView.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import java.util.List;

/**
 * ListView version of DetailVideoImgAdapter: one row per video thumbnail URL, with a play icon over
 * it. The caller opens the player from the list's item click.
 */
public class DetailVideoImgAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;

    public DetailVideoImgAdapter1(Context context, List<String> imageUrls) {
        this.mContext = context;
        this.mDatas = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and does not ask getView for
        // any.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused: a new row is inflated and its ImageView stored in the tag once, and a
        // recycled row gets the holder back from the tag, skipping findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_detail_video_img_adapter1, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivVideoThumb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // asBitmap decodes the URL into one still Bitmap; loading into a reused ImageView replaces
        // any request still running for its previous row.
        Glide.with(mContext).load(mDatas.get(position)).asBitmap().into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
