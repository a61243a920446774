/*
 * Shows brand images in a RecyclerView and turns taps into position callbacks. The adapter itself
 * is the click listener of every item view. onBindViewHolder stores the bound position in the
 * view's tag, and onClick reads that tag back and passes it to the listener set through
 * setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.bean.IndexBeanParcelable;
import com.landalor.ss.R;

import java.util.List;

/**
 * Horizontal row of brand pictures on the home page. A click reports the brand's position.
 */
public class HomePinPaiAdapter extends RecyclerView.Adapter<HomePinPaiAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<IndexBeanParcelable.PinPaiInfo> brands;
    /**
     * Stays null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public HomePinPaiAdapter(Context context, List<IndexBeanParcelable.PinPaiInfo> brands) {
        this.mContext = context;
        this.brands = brands;
    }

    @Override
    public int getItemCount() {
        return brands != null ? brands.size() : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pin_pai_adapter, parent, false);
        // Set once per created view, so this one adapter instance handles clicks for all brand
        // views.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(mContext).load(brands.get(position).getImage()).placeholder(R.mipmap.default_error).into(holder.image);
        // The tag is rewritten on every bind, so a view recycled for another brand reports the
        // brand it now shows.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds an Integer boxed from the position; the cast unboxes it.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivBrandImage);
        }
    }
}
