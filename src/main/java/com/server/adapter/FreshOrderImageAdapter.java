/*
 * Displays order goods image URLs as bitmaps loaded by Glide, one ImageView per row from
 * fresh_images_item. FreshOrderAdapter creates one of these for each order row it binds. Each row
 * view uses the adapter as its click handler. Binding writes the position into the view tag, and
 * onClick passes that tag to the optional OnItemClickListener.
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

public class FreshOrderImageAdapter extends RecyclerView.Adapter<FreshOrderImageAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    ArrayList<String> imageUrls;

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FreshOrderImageAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.imageUrls = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_images_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = imageUrls.get(position);
        // asBitmap makes Glide decode the URL as a still bitmap, so an animated image shows only a
        // single frame.
        Glide.with(mContext).load(url).asBitmap().into(holder.imageView);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so an order whose goods image list is null shows an empty
        // strip instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Registering the listener is optional. Without one, clicks do nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivImages);

        }
    }
}
