/*
 * Renders review entries, each with an avatar, user name, star score, text and a nested
 * three-column grid of review photos. Tapping a photo starts showPhotosActivity with the whole
 * photo list and the tapped index, under EXTRA_PHOTOS and EXTRA_CURRENT_ITEM. The whole row is
 * clickable too. onCreateViewHolder registers this adapter as the row's click listener,
 * onBindViewHolder stores the position in the row's tag, and onClick reads the tag back before
 * calling the registered OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.InformationServerBean;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;
import com.landalor.ss.showPhotosActivity;

import java.util.ArrayList;

public class InformationPingJiaAdaper extends RecyclerView.Adapter<InformationPingJiaAdaper.MyViewHolder>implements View.OnClickListener{
    ArrayList<InformationServerBean.DataBean.DiscussListBean> discussList;
    private LayoutInflater inflater;
    /**
     * DicussStar and lastImage are scratch values shared by every bind. Each is reset at the start
     * of its step so the previous row's value does not carry over.
     */
    private int DicussStar;
    private Context context;
    public final static String EXTRA_PHOTOS = "extra_photos";
    public final static String EXTRA_CURRENT_ITEM = "extra_current_item";
    String lastImage;

    public InformationPingJiaAdaper(Context context,ArrayList<InformationServerBean.DataBean.DiscussListBean> discussList){
        this.context=context;
        this.discussList=discussList;
        this.inflater= LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return discussList==null?0:discussList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String user_name=discussList.get(i).getUser_name();
        int star= discussList.get(i).getStar();
        String content=discussList.get(i).getContent();
        String headimg=discussList.get(i).getHeadimg();
        final ArrayList<String>  images=discussList.get(i).getImages();


        Glide.with(context).load(headimg).into(holder.mHeading);
        holder.mUserName.setText(user_name);
        // Maps the raw star value to a score from 0 to 5. Only the even values 2 to 10 are
        // recognised, and each is halved: star 6 gives 3, while 5 or 0 leave the score at 0.
        DicussStar=0;
        if(star==2){
            DicussStar=1;
        }else if(star==4){
            DicussStar=2;
        }else if(star==6){
            DicussStar=3;
        }else if(star==8){
            DicussStar=4;
        }else if(star==10){
            DicussStar=5;
        }
        holder.mStar.setScore(DicussStar);
        holder.tvContent.setText(content);

        lastImage=null;
        // After the loop, lastImage holds the final entry of images, or stays null when the list
        // is empty.
        for(int j=0;j<images.size();j++){
             lastImage=images.get(j);
        }

        // The grid is shown only when the final entry is neither null nor empty. A fresh grid
        // adapter and layout manager are built on every bind, so a recycled row never keeps
        // another review's photos.
        if(!TextUtils.isEmpty(lastImage)) {
            //传进来的数据是字符串列表
           final DiscussImageDetailAdapter images_adapter = new DiscussImageDetailAdapter(context, images);
            GridLayoutManager manager = new GridLayoutManager(context,3);

            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(images_adapter);
            holder.recyclerView.setVisibility(View.VISIBLE);
            images_adapter.setOnItemClickListener(new DiscussImageDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent=new Intent(context, showPhotosActivity.class);
                    // The full list is passed so the viewer can page through all of this review's
                    // photos, starting at the tapped one.
                    intent.putStringArrayListExtra(EXTRA_PHOTOS,images);
                    intent.putExtra(EXTRA_CURRENT_ITEM,position);
                    context.startActivity(intent);
                }
            });


        } else {
            // Hiding the grid here also clears what a recycled row showed, because the else branch
            // does not replace the old adapter.
            holder.recyclerView.setVisibility(View.GONE);
        }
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
        View view=inflater.inflate(R.layout.discuss_detail_item,viewGroup,false);
        MyViewHolder holder=new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHeading;
        private TextView mUserName;
        private StarLinearLayout mStar;
        private RecyclerView recyclerView;
        private TextView tvContent;
        public MyViewHolder(View itemView) {
            super(itemView);
            mHeading=itemView.findViewById(R.id.ivHead);
            mUserName=itemView.findViewById(R.id.tvNickName);
            mStar=itemView.findViewById(R.id.slArriveStar);
            recyclerView=itemView.findViewById(R.id.gvImages);
            tvContent=itemView.findViewById(R.id.tvContent);
        }
    }
    /////////////////////////////////Item点击监听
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
