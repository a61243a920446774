/*
 * Shows a list of image paths on the qualification screen. An entry equal to the string "000000"
 * is drawn as a fixed local image with its delete icon hidden. Every other entry is loaded through
 * Glide with a placeholder and error image, center-cropped with a cross-fade. Row taps go through
 * the adapter's onClick, which reads the position tag and calls the item listener, and delete-icon
 * taps call the delete listener with the bound position. removeData removes an entry from the
 * caller's list and rebinds all rows.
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

/**
 * (必要的资质 )  moren_zizhi  的适配器
 */
public class MorenZiZhiAdapter extends RecyclerView.Adapter<MorenZiZhiAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<String> mDatas;

    public MorenZiZhiAdapter(Context context, List<String> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {

        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {

        String path = mDatas.get(position);
        // Marker entries show the local image and hide delete; the else branch makes the icon
        // visible again because a recycled holder may come from a marker row.
        if (path.equals("000000")) {
            holder.image.setImageResource(R.mipmap.add_server_image);
            holder.delView.setVisibility(View.GONE);
        } else {
            holder.delView.setVisibility(View.VISIBLE);
            // The placeholder shows while loading, and the error image shows if the path cannot be
            // loaded.
            Glide.with(mContext)
                    .load(path)
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(holder.image);
        }

        // Set on every bind, so a marker row also gets a listener even though its delete icon is
        // hidden.
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no null check here, so a delete listener must be set before any visible
                // delete icon is tapped.
                onDelClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setTag(position);

    }

    /**
     * 回调接口重写
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moren_zizhi, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /** 删除 Item */
    public void removeData(int position) {
        // Rebinds every row after the removal, so position tags and captured positions match the
        // shortened list.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView delView;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivImages);
            delView = (ImageView) view.findViewById(R.id.ivDel);
        }
    }

    /** 点击回调接口 */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** 删除回调接口 */
    public interface OnItemDelClickListener {
        public void onItemClick(View view, int position);
    }
    private OnItemDelClickListener onDelClickListener = null;

    public void setOnDelClickListener(OnItemDelClickListener listener){
        this.onDelClickListener = listener;
    }
}
