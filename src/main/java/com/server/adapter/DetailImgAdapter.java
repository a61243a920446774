/*
 * Shows a list of image URLs, each loaded by Glide as a bitmap into a detail_image_item row.
 * Clicks go through the adapter itself. onCreateViewHolder registers it on each row, and
 * onBindViewHolder tags the row with its position. onClick hands that position to the listener
 * from setOnItemClickListener and does nothing when none is set.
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

import java.util.List;

public class DetailImgAdapter extends RecyclerView.Adapter<DetailImgAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private LayoutInflater inflater;
    private List<String> mDatas;

    public DetailImgAdapter(Context context, List<String> imageUrls) {
        this.mContext = context;
        this.mDatas = imageUrls;
        inflater = LayoutInflater.from(context);//得到Layout导入器
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String url = mDatas.get(position);
        // asBitmap makes Glide decode the URL as a still bitmap, so an animated source shows a
        // single frame.
        Glide.with(mContext).load(url).asBitmap().into(holder.image);
        // The tag is rewritten on every bind, so a recycled row reports its current position, not
        // the one it had when first bound.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_image_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        inflate.setOnClickListener(this);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImages);
        }
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);//参数传递了view和position
    }

    //给外部设置点击接口的方法
    public void setOnItemClickListener(DetailImgAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
