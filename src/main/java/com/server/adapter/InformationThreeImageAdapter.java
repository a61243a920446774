/*
 * Shows a list of image URLs in the three_img_item layout. When the list is laid out by a
 * FlexboxLayoutManager, each image is stretched so the images in a line share its width. Whole-row
 * clicks go through the adapter itself: onCreateViewHolder registers it on each row,
 * onBindViewHolder stores the position in the row's tag, and onClick reads the tag before calling
 * the registered listener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.landalor.ss.R;

import java.util.List;

public class InformationThreeImageAdapter extends RecyclerView.Adapter<InformationThreeImageAdapter.MyViewHolder> implements View.OnClickListener{

    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater inflater;
    public InformationThreeImageAdapter(Context context, List<String> data){
        this.mContext=context;
        this.mDatas=data;
        this.inflater= LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String url=mDatas.get(i);
        //设置展开 每个图片宽度相等
        if (holder.image.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) holder.image.getLayoutParams();
            layoutParams.setFlexGrow(1.0f);
        }
        // asBitmap makes Glide decode the URL as a still bitmap, so an animated image shows only
        // its first frame.
        Glide.with(mContext).load(url).asBitmap().into(holder.image);


        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.three_img_item,null);
        MyViewHolder holder=new MyViewHolder(view);

        // One adapter instance serves as the click listener for every row, and it tells the rows
        // apart by their tags.
        view.setOnClickListener(this);

        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public MyViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.ivImages);
        }
    }
    /////////////////////////////////Item设置监听
    /**接口回调*/
    private OnItemClickListener mOnItemClickListener = null;

    /**对外public的接口*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**设置回调监听*/
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
