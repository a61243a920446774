/*
 * Shows a list of image paths or URLs as Glide-loaded thumbnails, each with a delete icon. Tapping
 * a row goes through the adapter's own onClick, which reads the position from the row's tag and
 * calls the item listener. Tapping the delete icon calls the delete listener with the position
 * captured at bind time. removeData drops an entry from the caller's list and refreshes every row,
 * so a caller can use it from the delete callback.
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
 * (任务详情(图片))  mission_image_item  的适配器
 */
public class MissionImgAdapter extends RecyclerView.Adapter<MissionImgAdapter.MyViewHolder>  implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context mContext;
    private List<String> mDatas;

    public MissionImgAdapter(Context context, List<String> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {

        String path = mDatas.get(position);
        Glide.with(mContext).load(path).asBitmap().into(holder.image);

        // A new listener is attached on every bind, so the captured position matches the position
        // just bound.
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete listener is called without a null check, so setOnDelClickListener
                // must be called before any delete icon is tapped.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_image_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /** 删除 Item */
    public void removeData(int position) {
        // Removes the entry from the same list the caller passed in, then rebinds all rows so tags
        // and captured positions shift to the new indices; for example, removing index 1 of three
        // entries makes the old index 2 bind as 1.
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
