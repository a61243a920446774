/*
 * Backs a RecyclerView of image and video thumbnails built from server detail entries, using the
 * same two_img_item layout as the list adapter. Each bind loads the small URL with Glide and shows
 * a play badge for non-image entries. Optional click and long-click listeners are set through
 * setters and read only when a tap occurs. Long presses reach the listener only for "image"
 * entries, while clicks are passed on for all entries.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.bean.InformationServerBean;
import com.landalor.ss.R;

import java.util.List;

public class InformationTwoImageDetailAdapter extends RecyclerView.Adapter<InformationTwoImageDetailAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given; if it is null, getItemCount reports 0 and nothing is
     * bound.
     */
    List<InformationServerBean.DataBean.VideoImgInfo> imageInfos;


    public InformationTwoImageDetailAdapter(Context context, List<InformationServerBean.DataBean.VideoImgInfo> imageInfos) {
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
        // Only "image" hides the badge and enables long-click forwarding; a null or unknown type
        // gets the video treatment.
        final String type = imageInfos.get(position).getType();
        String url = imageInfos.get(position).getUrl();
        String url_small = imageInfos.get(position).getUrl_small();

        // Visibility is set in both cases because recycled holders keep whatever badge state they
        // had.
        if ("image".equals(type)) {
            holder.videoPlayIcon.setVisibility(View.GONE);
        }else {
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
        }
        // Here the Glide load always runs, with the placeholder shown while the small URL loads.
        Glide.with(mContext)
                .load(url_small)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                .into(holder.imageView);

        // New handlers are attached on each bind and keep the position from that bind, so taps
        // report that index.
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("image".equals(type)) {
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(holder.imageView, position);
                    }
                }
                // Returning false does not consume the long press, so the click handler may also
                // fire when the touch ends.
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


        // The row index is stored as the view tag for code that needs it from the view alone.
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
     * Listeners are optional; both handlers skip the call while they are null.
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
