/*
 * Loads each URL in a list as a bitmap with Glide into the image view of a detail_image_video_item
 * row. The holder also looks up a play-button ImageView, which the bind step leaves as the layout
 * defines it. A click listener and a video path can be stored through their setters.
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

public class DetailVideoImgAdapter extends RecyclerView.Adapter<DetailVideoImgAdapter.MyViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private LayoutInflater inflater;
    private List<String> mDatas;
    private String VideoPath;

    public DetailVideoImgAdapter(Context context, List<String> imageUrls) {
        this.mContext = context;
        this.mDatas = imageUrls;
        inflater = LayoutInflater.from(context);//得到Layout导入器
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String url = mDatas.get(position);
        // Only the image view is set per row; this step attaches no tag or click handler.
        Glide.with(mContext).load(url).asBitmap().into(holder.image);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_image_video_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    /**
     * Both image views are looked up once per created row and reused on every later bind of that
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image, playButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivVideoImage);
            playButton = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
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

    public void setVideoPath(String videoPath) {
        this.VideoPath = videoPath;
    }
}
