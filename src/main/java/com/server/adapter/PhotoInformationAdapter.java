/*
 * Backs a list or grid whose row count is the size of the bitmap list passed in, while every row
 * displays the point drawable decoded from app resources. getView reuses a recycled row through
 * the ViewHolder stored in its tag, so information_photo_item is inflated only for rows that have
 * no convertView to reuse.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landalor.ss.R;
import com.landalor.ss.ServerApplication;

import java.util.ArrayList;
import java.util.List;

public class PhotoInformationAdapter extends BaseAdapter {
    Context context;
    private List<Bitmap> photos = new ArrayList<>();
    public PhotoInformationAdapter(Context mContext, List<Bitmap> photoList) {
        this.context = mContext;
        // Replaced by the constructor argument, which must be non-null because getCount reads its
        // size.
        this.photos = photoList;
        System.out.println("值是" + photoList);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not an entry of photos.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and tagged with its holder only when no recycled view is
        // offered; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.information_photo_item, null);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImageShow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Decoded again on each call, from the application's resources rather than from context,
        // and independent of position.
        Bitmap bitmap= BitmapFactory.decodeResource(ServerApplication.getContext().getResources(), R.drawable.point);
        System.out.println("值是"+bitmap);
        holder.ivImage.setImageBitmap(bitmap);
        return convertView;
    }

    class ViewHolder {
        public ImageView ivImage;
    }
}
