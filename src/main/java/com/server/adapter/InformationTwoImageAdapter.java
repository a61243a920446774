/*
 * Shows a list of image and video entries as thumbnails in a RecyclerView. Each entry's small URL
 * is loaded through Glide, and a play badge appears on any entry whose type is not "image".
 * Callers pass the list to the constructor and may register click and long-click listeners through
 * the two setters. The bound handlers read those listener fields only when a tap happens, so a
 * listener set after binding still takes effect. Long clicks are forwarded only for "image"
 * entries, while plain clicks are forwarded for every entry.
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
import com.landalor.ss.R;

import java.util.List;

public class InformationTwoImageAdapter extends RecyclerView.Adapter<InformationTwoImageAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list is stored by reference, not copied; a null list gives a count of zero.
     */
    List<InformationBean.VideoImgInfo> imageInfos;


    public InformationTwoImageAdapter(Context context, List<InformationBean.VideoImgInfo> imageInfos) {
        this.mContext = context;
        this.imageInfos = imageInfos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return imageInfos != null ? imageInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The type decides both the badge visibility and whether long clicks are forwarded; any
        // other value, including null, is treated as video.
        final String type = imageInfos.get(position).getType();
        String url = imageInfos.get(position).getUrl();
        String url_small = imageInfos.get(position).getUrl_small();

        // Both branches set visibility because a recycled holder still carries the badge state of
        // the entry it showed before.
        if ("image".equals(type)) {
            holder.videoPlayIcon.setVisibility(View.GONE);
        }else {
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
        }
        // When this check fails the thumbnail load is skipped and the ImageView keeps its current
        // content.
        if (Util.isValidContextForGlide(mContext)) {
            Glide.with(mContext)
                    .load(url_small)
                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                    .into(holder.imageView);
        }

        // Handlers are replaced on every bind and capture the position at bind time, so a callback
        // reports the index the row had when bound, for example 2 for the third entry.
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("image".equals(type)) {
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(holder.imageView, position);
                    }
                }
                // Returning false leaves the long press unconsumed, so Android may also deliver
                // the click handler below when the finger lifts.
                return false;
            }
        });


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


        // The tag holds the bound index so other code can read it back from the item view.
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.two_img_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    /**
     * Holds the thumbnail and the play badge found in two_img_item, looked up once per created
     * view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView videoPlayIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.ivImages);
            videoPlayIcon = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
        }
    }


    /**
     * Both stay null until the setters run, and each handler checks for null before calling.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(ImageView view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }
}
