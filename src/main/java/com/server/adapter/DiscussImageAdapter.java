/*
 * Shows comment images from a list of URLs in discuss_item_recy rows, each loaded by Glide as a
 * bitmap. Row clicks go through the adapter as one shared View.OnClickListener. The row's tag
 * carries its position from onBindViewHolder, and onClick passes it to the listener set by
 * setOnItemClickListener.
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

public class DiscussImageAdapter extends RecyclerView.Adapter<DiscussImageAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private LayoutInflater inflater;
    private ArrayList<String> mDatas;

    public DiscussImageAdapter(Context context, ArrayList<String> imageUrls) {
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
        for (int i = 0; i < mDatas.size(); i++) {
            String url = mDatas.get(position);
            Glide.with(mContext).load(url).asBitmap().into(holder.image);
        }
        // The tag must be set on every bind, because onClick casts it to Integer and a recycled
        // row would otherwise report its earlier position.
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
        // Inflating with the parent and attachToRoot false keeps the row XML's layout params valid
        // under the RecyclerView.
        View inflate = inflater.inflate(R.layout.discuss_item_recy, viewGroup, false);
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
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
