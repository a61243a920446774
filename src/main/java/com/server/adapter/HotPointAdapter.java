/*
 * Renders a news feed in which each item takes one of four layouts, chosen from its cover type:
 * text only, one image, a grid of images, or a video cover. Image data arrives as a JSON string in
 * miniimg and is parsed into MiMiImgBean objects with a Gson instance created on first use. The
 * single-image and video layouts size their ImageView from the first entry's reported width and
 * height, while the grid layout hands the whole list to ImgThreeAdapter. Every item view sends
 * clicks to this adapter, which reports the tagged position to an optional listener, and grid
 * cells report the row position through that same listener.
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
import com.server.bean.HotPointBean;
import com.server.bean.MiMiImgBean;
import com.server.widget.MyGridView;
import com.landalor.ss.R;

import java.lang.reflect.Type;
import java.util.List;

public class HotPointAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * getItemViewType returns these constants and onCreateViewHolder maps each one to its holder.
     * onBindViewHolder picks its branch from the holder's class, so these three must stay in step.
     */
    private final int VIEW_TYPE_TEXT = 1;
    private final int VIEW_TYPE_IAMGE = 2;
    private final int VIEW_TYPE_ThREE_IMAGE = 3;
    private final int VIEW_TYPE_VIDEO = 4;
    List<HotPointBean.DataBean> dataList;
    /**
     * Created on the first bind that needs image parsing and reused for every later one.
     */
    Gson gson;
    private OnItemClickListener mOnItemClickListener = null;

    public HotPointAdapter(List<HotPointBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The cover type is compared as a string. "2" selects one image, "4" the grid, and "video"
        // the video layout. Any other value, including null, falls back to text, because equals is
        // called on the literal.
        String coverType = dataList.get(position).getCoverType();
        if ("2".equals(coverType)) {
            return VIEW_TYPE_IAMGE;
        } else if ("4".equals(coverType)) {
            return VIEW_TYPE_ThREE_IMAGE;
        } else if ("video".equals(coverType)) {
            return VIEW_TYPE_VIDEO;
        } else {
            return VIEW_TYPE_TEXT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String topic = dataList.get(position).getTopic();
        String source = dataList.get(position).getSource();
        String release_time = dataList.get(position).getRelease_time();
        // Only the image branches parse this JSON text; text-only rows ignore it.
        String miniimg = dataList.get(position).getMiniimg();
        //将时间戳转成具体的时间
        String time = DensityUtil.dataToTime(release_time);

        if (holder instanceof OneImageHolder) {
            ((OneImageHolder) holder).titleText.setText(topic);
            ((OneImageHolder) holder).timeText.setText(time);
            ((OneImageHolder) holder).sourceText.setText(source);
            if (gson == null) {
                gson = new Gson();
            }
            // The anonymous TypeToken subclass keeps the generic List<MiMiImgBean> type, so Gson
            // builds typed beans rather than plain maps.
            Type listType = new TypeToken<List<MiMiImgBean>>() {
            }.getType();
            List<MiMiImgBean> miniimgList = gson.fromJson(miniimg, listType);
            // Only the first parsed image is shown, so the JSON must hold at least one entry or
            // get(0) throws.
            String img = miniimgList.get(0).getSrc();
            int imgwidth = miniimgList.get(0).getImgwidth();
            int imgheight = miniimgList.get(0).getImgheight();
            //根据图片的宽高来设置imageview的宽高
            //获取imageview的布局参数
            ViewGroup.LayoutParams layoutParams = ((OneImageHolder) holder).oneImage.getLayoutParams();
            // The reported sizes are written straight in as pixels. For example, imgwidth 240 and
            // imgheight 180 give a 240 by 180 pixel view at any screen density.
            layoutParams.height = imgheight;
            layoutParams.width = imgwidth;
            ((OneImageHolder) holder).oneImage.setLayoutParams(layoutParams);
            Glide.with(mContext).load(img).into(((OneImageHolder) holder).oneImage);

        } else if (holder instanceof ThreeImageHolder) {//这里采用gson解析图片列表
            if (gson == null) {
                gson = new Gson();
            }
            Type listType = new TypeToken<List<MiMiImgBean>>() {
            }.getType();
            List<MiMiImgBean> miniimgList = gson.fromJson(miniimg, listType);
            ((ThreeImageHolder) holder).titleText.setText(topic);
            ((ThreeImageHolder) holder).timeText.setText(time);
            ((ThreeImageHolder) holder).sourceText.setText(source);
            // A new grid adapter on each bind replaces whatever images the recycled holder showed
            // before.
            ImgThreeAdapter adapter = new ImgThreeAdapter(mContext, miniimgList);
            ((ThreeImageHolder) holder).imageGrid.setAdapter(adapter);

            ((ThreeImageHolder) holder).imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (mOnItemClickListener != null) {
                        // This passes position, the row being bound when the listener was
                        // attached, not the cell index i. Tapping any image in the grid therefore
                        // reports the same thing as tapping the row.
                        mOnItemClickListener.onItemClick(view, position);
                    }

                }
            });
        } else if (holder instanceof VideoImageHolder) {
            ((VideoImageHolder) holder).titleText.setText(topic);
            ((VideoImageHolder) holder).timeText.setText(time);
            ((VideoImageHolder) holder).sourceText.setText(source);
            if (gson == null) {
                gson = new Gson();
            }
            Type listType = new TypeToken<List<MiMiImgBean>>() {
            }.getType();
            List<MiMiImgBean> miniimgList = gson.fromJson(miniimg, listType);
            String img = miniimgList.get(0).getSrc();
            int imgwidth = miniimgList.get(0).getImgwidth();
            int imgheight = miniimgList.get(0).getImgheight();

            ViewGroup.LayoutParams layoutParams = ((VideoImageHolder) holder).videoImage.getLayoutParams();
            layoutParams.height = imgheight;
            layoutParams.width = imgwidth;
            ((VideoImageHolder) holder).videoImage.setLayoutParams(layoutParams);

            Glide.with(mContext).load(img).into(((VideoImageHolder) holder).videoImage);
        } else {
            ((TextHolder) holder).titleText.setText(topic);
            ((TextHolder) holder).timeText.setText(time);
            ((TextHolder) holder).sourceText.setText(source);
        }


        //记录位置，点击时通过getTag读取
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each branch inflates with a null root, so the layout's root layout parameters are not
        // applied, and each branch also makes this adapter the view's click listener.
        if (viewType == VIEW_TYPE_IAMGE) {
            View view = View.inflate(parent.getContext(), R.layout.one_img__news_item, null);
            //给view设置监听
            view.setOnClickListener(this);
            holder = new OneImageHolder(view);
        } else if (viewType == VIEW_TYPE_ThREE_IMAGE) {
            View view = View.inflate(parent.getContext(), R.layout.three_img__news_item, null);
            //给view设置监听
            view.setOnClickListener(this);
            holder = new ThreeImageHolder(view);
        } else if (viewType == VIEW_TYPE_VIDEO) {
            View view = View.inflate(parent.getContext(), R.layout.video_img_news_item, null);
            //给view设置监听
            view.setOnClickListener(this);
            holder = new VideoImageHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.text_text__news_item, null);
            //给view设置监听
            view.setOnClickListener(this);
            holder = new TextHolder(view);
        }

        return holder;
    }

    //文本新闻(不显示图片)
    private class TextHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText, sourceText;

        public TextHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            sourceText = itemView.findViewById(R.id.tvSource);
            timeText = itemView.findViewById(R.id.tvTime);
        }
    }


    //显示一排三个照片的holder
    private class ThreeImageHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText, sourceText;
        MyGridView imageGrid;


        public ThreeImageHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
            sourceText = view.findViewById(R.id.tvSource);
            timeText = view.findViewById(R.id.tvTime);
            imageGrid = view.findViewById(R.id.gvImages);
        }
    }

    //显示一个图片的holder
    private class OneImageHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText, sourceText;
        ImageView oneImage;

        public OneImageHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
            sourceText = view.findViewById(R.id.tvSource);
            timeText = view.findViewById(R.id.tvTime);
            oneImage = view.findViewById(R.id.ivOneimg);
        }
    }

    //视频新闻的holder
    private class VideoImageHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText, sourceText;
        ImageView videoImage;

        public VideoImageHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
            sourceText = view.findViewById(R.id.tvSource);
            timeText = view.findViewById(R.id.tvTime);

            videoImage = view.findViewById(R.id.ivImages);

        }
    }


    // 点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    // setOnItemClickListener 方法，用于设置外部监听。。。
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
