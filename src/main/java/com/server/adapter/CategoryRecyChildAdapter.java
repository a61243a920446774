/*
 * Shows a grid of category items, each with an icon and a title, and tracks which one is
 * highlighted. A Boolean vector holds one selected flag per item. changeState updates the flags
 * and redraws, and onBindViewHolder reads them to pick either the red selected background, the
 * select icon and white text, or the normal background, normal icon and black text. Taps reach the
 * adapter's own onClick, which reads the position from the row's tag and forwards it to the
 * registered OnItemClickListener, so a caller usually answers a tap by calling changeState.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HomeCategoryBean;
import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class CategoryRecyChildAdapter extends RecyclerView.Adapter<CategoryRecyChildAdapter.MyViewHolder>
        implements View.OnClickListener {
    List<HomeCategoryBean.HomeChild> homeChildList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Position given to the last changeState call, or -1 before any call, so that the next call
     * can clear the previous highlight.
     */
    private int lastPosition = -1;
    /**
     * Filled once in the constructor with one false entry per item present at that time, so its
     * indices must line up with list positions.
     */
    private Vector<Boolean> vector = new Vector<Boolean>();

    public CategoryRecyChildAdapter(Context mContext, List<HomeCategoryBean.HomeChild> homeChildList) {
        this.mContext = mContext;
        this.homeChildList = homeChildList;
        inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < homeChildList.size(); i++) {
            vector.add(false);
        }
    }

    /**
     * Clears the previous selection, then flips the flag at pos. Example: after selecting 2,
     * changeState(5) sets index 2 to false and index 5 to true. Calling it again with the same
     * position clears that flag first and then flips it back to true, so the item stays selected.
     */
    public void changeState(int pos) {
        if (lastPosition != -1) {
            vector.setElementAt(false, lastPosition);
        }
        vector.setElementAt(!vector.elementAt(pos), pos);
        lastPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (homeChildList != null) {
            return homeChildList.size();
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_gridview, null);
        //实例化viewholder
        MyViewHolder holder = new MyViewHolder(v);
        // The adapter is the click listener for every row, and the row's position is recovered
        // through the tag set in onBindViewHolder.
        v.setOnClickListener(this);
        return holder;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String ivPath = homeChildList.get(position).getCat_icon();
        String selectPath = homeChildList.get(position).getCat_icon_select();
        String title = homeChildList.get(position).getCat_name();
        holder.title.setText(title);
        // The icon is first loaded with a placeholder, and the branch below then loads the icon
        // matching the selection state into the same view.
        Glide.with(mContext).load(ivPath).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.icon);
        // Refreshed on every bind because a recycled view still carries its previous position.
        holder.itemView.setTag(position);
        if (vector.elementAt(position)) {
            holder.container.setBackgroundResource(R.drawable.bg_btn_red_package_selector);
            Glide.with(mContext).load(selectPath).into(holder.icon);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.myWhite));
        } else {
            holder.container.setBackgroundResource(R.drawable.home_item_category);
            Glide.with(mContext).load(ivPath).into(holder.icon);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
        }


    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //按钮的监听回调
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.ivSelect);
            title = (TextView) view.findViewById(R.id.tvTitle);
            container = (RelativeLayout) view.findViewById(R.id.rlaa);
        }
    }

}
