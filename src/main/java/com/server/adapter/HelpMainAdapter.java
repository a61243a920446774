/*
 * Lists gift items in a RecyclerView, each row showing a picture, a name, a price and how many
 * people have taken the gift. onCreateViewHolder inflates a row, MyViewHolder finds its views, and
 * onBindViewHolder fills them from the HelpMianInfo at that position. Only the row's button
 * reports clicks, passing the button view and the row position to the listener set through
 * setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HelpMianBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class HelpMainAdapter extends RecyclerView.Adapter<HelpMainAdapter.MyViewHolder>
{
    private Context mContext;
    /**
     * A null list gives an empty view.
     */
    List<HelpMianBean.HelpMianInfo> infos;
    private LayoutInflater inflater;


    public HelpMainAdapter(Context context, List<HelpMianBean.HelpMianInfo> infos)
    {
        mContext = context;
        this.infos = infos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount()
    {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String gift_image = infos.get(position).getGift_image();
        String gift_name = infos.get(position).getGift_name();
        String gift_price = infos.get(position).getGift_price();
        int sell_num = infos.get(position).getSell_num();
        // asBitmap makes Glide decode a still bitmap, so an animated image shows as a single
        // frame.
        Glide.with(mContext).load(gift_image).asBitmap().into(holder.image);
        holder.title.setText(gift_name);
        // The count is built into a sentence, e.g. a sell_num of 25 shows "已有25人免费拿".
        holder.detail.setText("已有"+sell_num+"人免费拿");
        holder.price.setText(gift_price);
        // Clicks are wired to the button only, and they report the position captured at bind time.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the XML root's layout attributes are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_main_item,null);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }


    class MyViewHolder extends RecyclerView.ViewHolder
    {

        RoundImageView image;
        TextView title; //礼品名称
        TextView detail; //详情
        TextView price; //价格
        Button button; // 领取按钮


        public MyViewHolder(View view)
        {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.ivHead);
            title = (TextView) view.findViewById(R.id.tvTitle);
            detail = (TextView) view.findViewById(R.id.tvDetail);
            price = (TextView) view.findViewById(R.id.tvMoney);
            button = (Button) view.findViewById(R.id.btnGet);

        }
    }

    /**
     * RecyclerView的点击事件
     */
    private OnItemClickListener mOnItemClickListener = null;


    public static interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; it is read at tap time, so setting it after binding still
     * works.
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }
}
