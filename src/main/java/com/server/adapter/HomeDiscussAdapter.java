/*
 * Shows at most two review rows. Each row has the reviewer's avatar, name, a five-point star
 * score, text and, when images exist, a nested three-column image grid. Item taps go through this
 * adapter's onClick, using the position tag, to an optional OnItemClickListener. Tapping any
 * review image instead opens DiscussItemActivity with the su_id passed to the constructor.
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
import com.server.bean.StarDetailBean;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.DiscussItemActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class HomeDiscussAdapter extends RecyclerView.Adapter<HomeDiscussAdapter.MyViewHolder> implements
        View.OnClickListener {

    /**
     * A scratch value shared by all binds; it holds the score computed for the row bound last.
     */
    private int DicussStar;
    private String su_id;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<StarDetailBean.DiscussInfo> discussInfos;

    public HomeDiscussAdapter(Context context, ArrayList<StarDetailBean.DiscussInfo> discussInfos,String su_id){
        this.context = context;
        this.discussInfos = discussInfos;
        inflater = LayoutInflater.from(context);
        this.su_id = su_id;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list and otherwise the smaller of the size and two, so 5 entries
        // give 2, 2 give 2 and 1 gives 1.
        return discussInfos == null ? 0 : discussInfos.size() >=3?2:discussInfos.size();
    }

    String lastImageUrl;
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String user_name = discussInfos.get(position).getUser_name();
        final int star = discussInfos.get(position).getStar();
        final String content = discussInfos.get(position).getContent();
        final String headimg = discussInfos.get(position).getHeadimg();
        final ArrayList<String> images = discussInfos.get(position).getImages();
        // Reset first so that a row without images cannot inherit the previous row's URL.
        lastImageUrl = null;
        // The loop ends holding the final element, and an empty list leaves null. The list must
        // not be null, since size() is called on it.
        for (int i = 0; i < images.size(); i++){
            //获取最后一张图片
            lastImageUrl = images.get(i);
        }
        // Only the last URL decides: if it is null or empty, the grid is hidden even when earlier
        // entries hold URLs.
        if(!TextUtils.isEmpty(lastImageUrl)){
            final DiscussImageAdapter adapter = new DiscussImageAdapter(context, images);
            // A new three-column manager and a new image adapter are built on every bind.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new DiscussImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, DiscussItemActivity.class);
                    intent.putExtra("suId", su_id);
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from still showing the previous review's
            // images.
            holder.recyclerView.setAdapter(null);
            holder.recyclerView.setVisibility(View.GONE);
        }
        Glide.with(context).load(headimg).into(holder.mHeading);
        holder.mUserName.setText(user_name);
        // Halves the stored score onto five stars: 2 gives 1 and 10 gives 5. Any other value uses
        // integer division, so 7 gives 3 and 1 gives 0.
        if(star==2){
            DicussStar = 1;
        }else if(star==4){
            DicussStar = 2;
        }else if(star==6){
            DicussStar = 3;
        }else if(star==8){
            DicussStar = 4;
        }else if(star==10){
            DicussStar = 5;
        }else{
            DicussStar = star / 2;
        }
        holder.mStar.setScore(DicussStar);
        holder.tvContent.setText(content);
        // onClick reads this tag; it is rewritten on each bind so it matches the reused view's
        // current row.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView mHeading;
        private TextView mUserName;
        private StarLinearLayout mStar;
        private RecyclerView recyclerView;
        private TextView tvContent;
        public MyViewHolder(View itemView) {
            super(itemView);
            mHeading = (ImageView) itemView.findViewById(R.id.ivHead);
            mUserName = (TextView)itemView.findViewById(R.id.tvNickName);
            mStar = (StarLinearLayout)itemView.findViewById(R.id.slArriveStar);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.gvImages);
            tvContent = (TextView)itemView.findViewById(R.id.tvContent);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_discuss_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        // Every row reports clicks to this adapter, which takes the position from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    //自定义一个回调接口来实现Click事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
