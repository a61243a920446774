/*
 * RecyclerView adapter that shows a list of image URLs, each loaded by Glide into one ImageView
 * per row. Taps on a row are routed through the adapter's onClick, which reads the row position
 * from the view tag set during binding and forwards it to the listener, if one is registered.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.landalor.ss.R;

import java.util.ArrayList;

public class ServerImgAdapter extends RecyclerView.Adapter<ServerImgAdapter.MyViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private ArrayList<String> mDatas;

    private LayoutInflater inflater;
    public ServerImgAdapter(Context context,ArrayList<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows, but onBindViewHolder is never called in that case, so it
        // needs no null check of its own.
        return mDatas != null ? mDatas.size() : 0;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = mDatas.get(position);
        // Glide caches the downloaded source data on disk and, through SIZE_ORIGINAL, decodes at
        // the image's full size rather than the view's size. The same default drawable serves as
        // the placeholder while loading and as the image on failure.
        Glide.with(mContext).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_takephoto_default_album_grid_image)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                .priority(Priority.NORMAL)
                .into(holder.imageView);

        // Stores the bound position so onClick can recover it. It is rewritten on every bind, so
        // recycled views report their current row.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
  /*在RecyclerView的onBindViewHolder函数中对Item View进行了设置Tag，这里就可以通过getTag方法获得当前点击Item的索引，
  *从而在回调函数中处理点击事件。
  */

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every created row gets the adapter as its click listener. The position is resolved later
        // from the tag, not captured here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_img_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }



    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivImages);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
