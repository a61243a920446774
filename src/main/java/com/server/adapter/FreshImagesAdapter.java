/*
 * Shows a list of image URLs, one ImageView per row, each loaded with Glide. Row views are created
 * with the adapter itself as their click listener, and binding stores the row's position in the
 * view tag. onClick reads that tag back and forwards it to an optional OnItemClickListener.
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

public class FreshImagesAdapter extends RecyclerView.Adapter<FreshImagesAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The caller's list is held directly, not copied, so the caller's later changes appear once
     * the adapter is notified. A null list means zero rows.
     */
    ArrayList<String> imageUrls;

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FreshImagesAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.imageUrls = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_images, null);
        MyViewHolder vh = new MyViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = imageUrls.get(position);
        Glide.with(context).load(url).into(holder.mHeading);
        // The tag is rewritten on every bind because recycled views move between positions.
        // onClick unboxes it as an int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is registered are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHeading;

        public MyViewHolder(View itemView) {
            super(itemView);
            mHeading = (ImageView) itemView.findViewById(R.id.images);
        }
    }
}
