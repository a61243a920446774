/*
 * Shows a list of image paths or URLs as bitmaps through Glide in a RecyclerView, one
 * recy_item_detail_images row each. The adapter itself listens to clicks on every row and forwards
 * each click, with the row's position, to an optional OnItemClickListener.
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

public class InfomationDetailImagesAdapter extends RecyclerView.Adapter<InfomationDetailImagesAdapter.MyViewHolder>
implements View.OnClickListener{
    private ArrayList<String> mDatas;
    private Context mContext;
    private LayoutInflater inflater;

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }
    private OnItemClickListener mOnItemClickListener = null;

    public InfomationDetailImagesAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mDatas = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
         // Logs the count, then reports zero rows for a null list.
         System.out.println("jinru  " + (mDatas != null ? mDatas.size() : 0));
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        for (int ij=0;ij<mDatas.size();ij++){
            String path = mDatas.get(i);
            System.out.println("同意  "+path);
            Glide.with(mContext).load(path).asBitmap().into(holder.imageView);
        }
        // onClick reads this position back from the tag; it is set on every bind, so a recycled
        // row reports the position it now shows.
        holder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener !=null){
            // Without a listener, clicks are ignored; the cast expects the tag set in
            // onBindViewHolder.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the row take its layout parameters
        // from the RecyclerView.
        View view = inflater.inflate(R.layout.recy_item_detail_images,viewGroup,false);
        MyViewHolder myViewHolder  = new MyViewHolder(view);
        // One shared listener serves all rows, each row telling itself apart by its tag.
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
