/*
 * Displays image URIs in rounded image views, each loaded with Glide, with a default album
 * placeholder shown until the image arrives. Row views created in onCreateViewHolder use the
 * adapter as their click handler. Binding stores the position in the view tag so that onClick can
 * pass it to the optional OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class GrabImgAdapter extends RecyclerView.Adapter<GrabImgAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<String> imgsList;

    public GrabImgAdapter(Context context, List<String> imgs) {
        this.context = context;
        // The list is kept by reference. A null list gives zero rows through getItemCount.
        this.imgsList = imgs;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return imgsList == null ? 0 : imgsList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String uri = imgsList.get(position);

        // The placeholder also covers the time a recycled view waits for its new image, so a
        // reused row does not briefly show the previous picture.
        Glide.with(context).load(uri).
                placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                .into(holder.ivImages);
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.from(viewGroup.getContext()).inflate(R.layout.grab_img_item, null);
        MyViewHolder vh = new MyViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer written during binding, and it is unboxed to an int before the
        // callback.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView ivImages;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImages = (RoundImageView) itemView.findViewById(R.id.ivImages);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
