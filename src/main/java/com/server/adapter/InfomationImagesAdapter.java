/*
 * Binds each path in a list to an ImageView as a bitmap through Glide and forwards row clicks,
 * with the position kept in the view's tag, to an optional OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import java.util.ArrayList;

public class InfomationImagesAdapter extends RecyclerView.Adapter<InfomationImagesAdapter.MyViewHolder>
implements View.OnClickListener{
    private ArrayList<String> mDatas;
    private Context mContext;
    private LayoutInflater inflater;

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }
    private OnItemClickListener mOnItemClickListener = null;

    public InfomationImagesAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mDatas = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        String path = mDatas.get(i);
        Glide.with(mContext).load(path).asBitmap().into(holder.imageView);
        // Rebinding refreshes the tag, so a recycled row reports the position it now shows.
        holder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener !=null){
            // With no listener set, a click does nothing; the tag cast expects onBindViewHolder to
            // have run for this view.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycleview_item_images,null);
        MyViewHolder myViewHolder  = new MyViewHolder(view);
        // The adapter itself is the click listener for every row it creates.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImages);

        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
