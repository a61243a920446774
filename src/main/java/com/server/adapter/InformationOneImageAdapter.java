/*
 * Shows a list of media thumbnails from VideoImgInfo entries in the one_img_item layout, each with
 * a rounded image and a play-icon overlay. onCreateViewHolder inflates a row and keeps its two
 * views in MyViewHolder. onBindViewHolder reads the entry at the position, shows or hides the icon
 * by type, loads the small URL through Glide, and wires click and long-click handlers. Those
 * handlers forward to listeners that callers register through the two setters, and they read the
 * listener fields when the event fires, so a listener set after binding still gets events.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.Tools.Util;
import com.server.bean.InformationBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class InformationOneImageAdapter extends RecyclerView.Adapter<InformationOneImageAdapter.MyViewHolder>{

    private Context mContext;
    List<InformationBean.VideoImgInfo> imageInfos;
    private LayoutInflater inflater;
    public InformationOneImageAdapter(Context context, List<InformationBean.VideoImgInfo> data){
        this.mContext=context;
        this.imageInfos=data;
        this.inflater= LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return imageInfos!=null?imageInfos.size():0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final String type=imageInfos.get(position).getType();
        String url_small=imageInfos.get(position).getUrl_small();

        // Writing "image".equals(type) means a null type counts as a non-image entry and shows the
        // play icon instead of throwing.
        if ("image".equals(type)){
            holder.videoPlayIcon.setVisibility(View.GONE);
        }else{
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
        }

        // Glide is started only when the helper accepts the context. Otherwise nothing is loaded
        // and the view keeps whatever image it showed before.
        if(Util.isValidContextForGlide(mContext)){
            Glide.with(mContext).load(url_small)
                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                    .into(holder.image);

        }


        // Long presses are reported only for entries of type image and are ignored for the rest.
        // Returning false leaves the press unconsumed, so the click handler below can also run
        // when the finger lifts.
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if ("image".equals(type)){
                    if (mOnItemLongClickListener != null){
                        mOnItemLongClickListener.onItemLongClick(holder.image,position);

                    }
                }

                return false;
            }
        });

        //绑定监听
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnItemClickListener != null) {
                    // The position passed is the one captured when this row was last bound.
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

        //将position保存在itemView的Tag中
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.one_img_item,null);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        ImageView videoPlayIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.images);
            videoPlayIcon=itemView.findViewById(R.id.ivVideoPlay);
        }
    }
    /////////////////////////////////Item设置监听
    /**接口回调*/
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;

    /**对外public的接口*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**对外public的接口*/
    public interface OnItemLongClickListener {
        void onItemLongClick(ImageView imageView, int position);
    }

    /**设置回调监听*/
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mOnItemLongClickListener = longClickListener;
    }

}
