/*
 * Shows a news feed in a RecyclerView, choosing one of four row layouts per item from its cover
 * type: text only, one image, an image grid, or a video cover. getItemViewType decides the type,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills the
 * shared title, time and source fields, and for image rows it parses the item's miniimg JSON into
 * MiMiImgBean entries. Whole-row taps go through this adapter's own onClick, which reads the
 * position stored in the row's tag during binding. Grid-cell taps in three-image rows are
 * forwarded separately, and both reach the listener set with setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.server.Tools.DensityUtil;
import com.server.bean.HeadLineBean;
import com.server.bean.MiMiImgBean;
import com.server.widget.MyGridView;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

/**
 * 头条列表的基本适配器 负责 标题 时间，来源的显示，
 */
public class HeadLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Read on every bind and every type lookup; a null list shows an empty feed.
     */
    List<HeadLineBean.DataBean> items;
    /**
     * Created lazily by the first image row that is bound and reused for every later parse.
     */
    Gson gson;

    private Context context;

    public HeadLineAdapter(List<HeadLineBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Type codes returned by getItemViewType and matched again in onCreateViewHolder; the two
     * methods must stay in step.
     */
    private final int VIEW_TYPE_TEXT = 1;
    private final int VIEW_TYPE_IAMGE = 2;
    private final int VIEW_TYPE_ThREE_IMAGE = 3;
    private final int VIEW_TYPE_VIDEO = 4;


    @Override
    public int getItemViewType(int position) {
        // "2" maps to a single image, "4" to the three-image grid and "video" to the video cover;
        // anything else, including null, falls back to text, so a coverType of "3" gets the text
        // layout.
        String coverType = items.get(position).getCoverType();
        return "2".equals(coverType) ? VIEW_TYPE_IAMGE : "4".equals(coverType) ? VIEW_TYPE_ThREE_IMAGE
                : "video".equals(coverType) ? VIEW_TYPE_VIDEO : VIEW_TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder   holder, final int position)
    {

        String topic = items.get(position).getTopic();
        String source = items.get(position).getSource();
        String release_time = items.get(position).getRelease_time();
        String miniimg = items.get(position).getMiniimg();

        // The raw release time is turned into display text once, by DensityUtil.dataToTime, and
        // the result is shared by all layouts.
        String time = DensityUtil.dataToTime(release_time);

        // The holder class, chosen by onCreateViewHolder from the view type, decides which branch
        // fills the row.
        if (holder instanceof OneImageHolder) {
            ((OneImageHolder) holder).title.setText(topic);
            ((OneImageHolder) holder).time.setText(time);
            ((OneImageHolder) holder).source.setText(source);

            if (gson == null) {
                gson = new Gson();
            }
            // miniimg must hold a JSON array of image entries; this layout uses only the first
            // entry.
            List<MiMiImgBean> imgUrl = gson.fromJson(miniimg, new TypeToken<List<MiMiImgBean>>() {
            }.getType());

            String src = imgUrl.get(0).getSrc();
            int imgwidth = imgUrl.get(0).getImgwidth();
            int imgheight = imgUrl.get(0).getImgheight();

            // The image view takes the first entry's width and height as raw pixel counts, so 230
            // and 150 give a 230×150 view and each row matches its image.
            ViewGroup.LayoutParams layoutParams = ((OneImageHolder) holder).image.getLayoutParams();
            layoutParams.height = imgheight;
            layoutParams.width = imgwidth;
            ((OneImageHolder) holder).image.setLayoutParams(layoutParams);
            Glide.with(context).load(src).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(((OneImageHolder) holder).image);
        } else if (holder instanceof ThreeImageHolder) {
            if (gson == null) {
                gson = new Gson();
            }
            //list里面放的是 每个GridView item的 url
            List<MiMiImgBean> dataList = gson.fromJson(miniimg, new TypeToken<List<MiMiImgBean>>() {
            }.getType());
            ((ThreeImageHolder) holder).title.setText(topic);
            ((ThreeImageHolder) holder).time.setText(time);
            ((ThreeImageHolder) holder).source.setText(source);

            // A new grid adapter is built on each bind from every parsed entry, so the grid shows
            // as many cells as the array holds.
            ImgThreeAdapter adapter = new ImgThreeAdapter(context, dataList);
            ((ThreeImageHolder) holder).grid.setAdapter(adapter);

            ((ThreeImageHolder) holder).grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // A cell tap reports the tapped cell view together with the row's position,
                    // not the cell's index.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position) ;
                    }
                }
            });
        } else if (holder instanceof VideoImageHolder) {
            ((VideoImageHolder) holder).title.setText(topic);
            ((VideoImageHolder) holder).time.setText(time);
            ((VideoImageHolder) holder).source.setText(source);

            if (gson == null) {
                gson = new Gson();
            }
            List<MiMiImgBean> imgUrl = gson.fromJson(miniimg, new TypeToken<List<MiMiImgBean>>() {
            }.getType());

            // Only the height comes from the first entry; the width stays as the layout set it.
            String src = imgUrl.get(0).getSrc();
            int imgheight = imgUrl.get(0).getImgheight();

            ViewGroup.LayoutParams layoutParams = ((VideoImageHolder) holder).image.getLayoutParams();
            layoutParams.height = imgheight;
            ((VideoImageHolder) holder).image.setLayoutParams(layoutParams);
            Glide.with(context).load(src).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(((VideoImageHolder) holder).image);

        }else{

            ((TextHolder) holder).title.setText(topic);
            ((TextHolder) holder).time.setText(time);
            ((TextHolder) holder).source.setText(source);
        }

        // Stores the position where onClick can find it; every layout needs this because each row
        // view has this adapter as its click listener.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(final View v) {
        if (mOnItemClickListener != null) {
            // The position comes from the tag set during binding, so it reflects the row's most
            // recent bind.
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each branch inflates without a parent, so the layout root's own XML layout attributes
        // are not applied, and each branch registers this adapter for whole-row clicks.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_IAMGE) {
            View view = View.inflate(parent.getContext(), R.layout.one_img__news_item, null);
            view.setOnClickListener(this);
            holder = new OneImageHolder(view);
        } else if (viewType == VIEW_TYPE_ThREE_IMAGE) {
            View view = View.inflate(parent.getContext(), R.layout.three_img__news_item, null);
            view.setOnClickListener(this);
            holder = new ThreeImageHolder(view);
        } else if (viewType == VIEW_TYPE_VIDEO) { //  视频
            View view = View.inflate(parent.getContext(), R.layout.video_img_news_item, null);
            view.setOnClickListener(this);
            holder = new VideoImageHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.text_text__news_item, null);
            view.setOnClickListener(this);
            holder = new TextHolder(view);
        }

        return holder;

    }


    /**
     * Holds the three text fields that every layout shares; the image holders repeat them under
     * the same ids.
     */
    private class TextHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView source;
        TextView time;

        public TextHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            source = (TextView) view.findViewById(R.id.tvSource);
            time = (TextView) view.findViewById(R.id.tvTime);
        }
    }


    /**
     * Single-image row; its image view is resized for each item during binding.
     */
    private class OneImageHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView source;
        TextView time;
        ImageView image;


        public OneImageHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            source = (TextView) view.findViewById(R.id.tvSource);
            time = (TextView) view.findViewById(R.id.tvTime);
            image = (ImageView) view.findViewById(R.id.ivOneimg);
        }

    }

    /**
     * Three-image row; MyGridView gets a fresh ImgThreeAdapter on each bind.
     */
    private class ThreeImageHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView source;
        TextView time;
        MyGridView grid;

        public ThreeImageHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            source = (TextView) view.findViewById(R.id.tvSource);
            time = (TextView) view.findViewById(R.id.tvTime);
            grid = (MyGridView) view.findViewById(R.id.gvImages);
        }
    }

    /**
     * Video row; the cover image's height follows the first image entry.
     */
    private class VideoImageHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView source;
        TextView time;
        RoundImageView image;

        public VideoImageHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            source = (TextView) view.findViewById(R.id.tvSource);
            time = (TextView) view.findViewById(R.id.tvTime);

            image = (RoundImageView) view.findViewById(R.id.ivImages);
        }

    }

    /**
     * RecyclerView的点击事件
     */
    private OnItemClickListener mOnItemClickListener = null;


    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; both row taps and grid-cell taps read it at tap time, so it
     * can be set after binding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
