/*
 * Shows ProductBean media as thumbnails loaded by Glide, with a play icon on everything whose type
 * isn't "image". Each bind attaches fresh click handlers to the delete icon and the video layout.
 * These handlers report the position of that bind to the listeners set through the two setters.
 * removeData edits the shared list and rebinds every row, which keeps those captured positions
 * current.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.server.bean.ProductBean;
import com.landalor.ss.R;

import java.util.List;

public class UploadVideoAdapter extends RecyclerView.Adapter<UploadVideoAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemDelClickListener onDelClickListener = null;
    List<ProductBean> products;
    public UploadVideoAdapter(Context context, List<ProductBean> result) {
        mContext = context;
        this.products = result;
    }

    @Override
    public int getItemCount() {
        if (null != products ) {

            return products.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
// Only the exact type "image" hides the overlay. Any other type shows it, null included.
if("image".equals(products.get(position).getType())){
    viewHolder.playView.setVisibility(View.GONE);
}else {
    viewHolder.playView.setVisibility(View.VISIBLE);
}
        Glide.with(mContext)
                .load(products.get(position).getLoad_url())
                .into(viewHolder.imageView);

        // Handlers are replaced on every bind, so a recycled holder never reports the position of
        // the item it showed before.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelClickListener.onItemClick(v,position);//间接实现条目中图片的点击事件
            }
        });

        viewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        viewHolder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_image_item, null);

        return new MyViewHolder(view);
    }
    /**
     * Removes from the list passed to the constructor, so the caller's list shrinks too.
     * notifyDataSetChanged then rebinds all rows. With three items, removing position 1 moves the
     * last item to position 1, and its rebound handlers report 1 instead of 2.
     */
    public void removeData(int position) {
        products.remove(position);
        notifyDataSetChanged();
    }

    public void setOnDelClickListener(OnItemDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }
    /**
     * Looks up the thumbnail, delete icon, clickable video area and play overlay once per inflated
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        ImageView deleteView;
        RelativeLayout videoLayout;
        ImageView playView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.ivImages);
            deleteView=itemView.findViewById(R.id.ivDel);
            videoLayout=itemView.findViewById(R.id.rlVideo);
            playView=itemView.findViewById(R.id.ivVideoPlay);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * 接口回调实现条目中图片删除功能
     */
    public interface OnItemDelClickListener {
        void onItemClick(View v,int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
