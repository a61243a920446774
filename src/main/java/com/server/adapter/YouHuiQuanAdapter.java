/*
 * Shows coupon entries as image-only rows in a RecyclerView, loading each entry's background image
 * URL with Glide. Taps on a row reach the registered OnItemClickListener with the row position,
 * read from the view tag set during binding.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.bean.YouHuiQuanBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * 优惠劵
 */

public class YouHuiQuanAdapter extends RecyclerView.Adapter<YouHuiQuanAdapter.MyViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    List<YouHuiQuanBean.DataBean> dataList;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public YouHuiQuanAdapter(Context context, List<YouHuiQuanBean.DataBean> dataBeans) {
        this.mContext = context;
        this.dataList = dataBeans;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;

        public MyViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.ivHeadaa);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Glide replaces whatever image a recycled holder was showing with this row's image.
        String imageUrl = dataList.get(i).getBackground_image();
        Glide.with(mContext).load(imageUrl).into(holder.headImage);
        // onClick reads this tag back as the position passed to the listener.
        holder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the item layout's own
        // layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_youhui_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // This adapter instance handles clicks for every row.
        view.setOnClickListener(this);
        return viewHolder;
    }
}
