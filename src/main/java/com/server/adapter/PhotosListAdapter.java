/*
 * Shows a list of image strings as RoundImageView rows loaded by Glide as bitmaps, and reports row
 * taps with their position. onCreateViewHolder registers the adapter itself as each row's click
 * listener, and onBindViewHolder stores the row's position in its tag. onClick reads that tag back
 * and passes it to the listener set through setOnItemClickListener.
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

import java.util.ArrayList;

public class PhotosListAdapter extends RecyclerView.Adapter<PhotosListAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, as assigned in the constructor; a null list shows zero rows.
     */
    private ArrayList<String> datas;
    private Context context;
    private LayoutInflater inflater;

    public PhotosListAdapter(Context context, ArrayList<String> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_list_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // One listener, the adapter itself, serves every row; the row that was hit is identified
        // by the tag set at bind time.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView ivImages;

        public MyViewHolder(View view) {
            super(view);
            ivImages = (RoundImageView) view.findViewById(R.id.ivImages);
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String data = datas.get(position);
        // asBitmap makes Glide decode a still bitmap, so an animated image shows as a single
        // frame.
        Glide.with(context).load(data).asBitmap().into(holder.ivImages);
        // The tag is rewritten on each bind, so a recycled row always reports the position it was
        // last bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, row clicks are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    private OnItemClickListener mOnItemClickListener = null;


    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Replaces any earlier listener; passing null turns row click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
