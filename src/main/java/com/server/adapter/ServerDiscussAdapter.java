/*
 * Adapter for a short preview of user comments: avatar, name, star rating, text and an optional
 * nested three-column image grid. getItemCount caps the rows, onBindViewHolder converts the stored
 * rating into a star count and builds a fresh image adapter for each bound row, and onClick
 * reports row taps to the registered listener using the position stored in the view tag. A tap on
 * any nested image opens the comment detail screen for the su_id given to the constructor.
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
import com.landalor.ss.DiscussItemActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class ServerDiscussAdapter extends RecyclerView.Adapter<ServerDiscussAdapter.MyViewHolder> implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener = null;
    ArrayList<InformationServerBean.DataBean.DiscussListBean> discussList;
    /**
     * Scratch value for the row currently being bound. It is reset at the start of each rating
     * conversion, so it carries nothing between rows.
     */
    private int DicussStar;
    /**
     * Scratch value that ends each bind holding the last image URL of that row's comment.
     */
    String lastImage;
    private String su_id;

    public ServerDiscussAdapter(Context context,ArrayList<InformationServerBean.DataBean.DiscussListBean> discussList,String su_id) {
        this.context = context;
        this.discussList = discussList;
        this.inflater = LayoutInflater.from(context);
        this.su_id=su_id;
    }

    @Override
    public int getItemCount() {
        // Shows at most two comments. A null list gives 0, three or more gives 2, and otherwise
        // the size is used: 5 comments show 2, 2 show 2, 1 shows 1.
        return discussList==null? 0:discussList.size()>=3?2:discussList.size();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= inflater.inflate(R.layout.home_discuss_item, viewGroup,false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // The adapter itself receives every row click and resolves the position from the tag set
        // in onBindViewHolder.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String nikeName=discussList.get(position).getUser_name();
        int star=discussList.get(position).getStar();
        String discussContent=discussList.get(position).getContent();
        String headImage=discussList.get(position).getHeadimg();
        ArrayList<String> mImages= discussList.get(position).getImages();
        // Reset per row so an empty image list leaves null and hides the grid. Only the last
        // entry's emptiness decides, and getImages must not return null because size() is called
        // on it.
        lastImage = null;
        for (int i = 0; i <mImages.size() ; i++) {
          lastImage=  mImages.get(i);
        }
        if (!TextUtils.isEmpty(lastImage)) {
            // Builds a new image adapter and layout manager on every bind, so a recycled holder
            // always shows this row's images.
            DiscussImageAdapter imageAdapter = new DiscussImageAdapter(context, mImages);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(imageAdapter);
            holder.recyclerView.setVisibility(View.VISIBLE);

            // Every image tap starts the same activity with only the suId extra. The inner
            // position parameter shadows the outer one and is not passed on.
            imageAdapter.setOnItemClickListener(new DiscussImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent=new Intent(context, DiscussItemActivity.class);
                    intent.putExtra("suId",su_id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }

        Glide.with(context).load(headImage).into(holder.mHeading);
        holder.mUserName.setText(nikeName);

        // Maps a rating on an even 2–10 scale to 1–5 stars: star 6 gives 3. Any other value,
        // including odd numbers and 0, gives 0 stars.
        DicussStar=0;
        if (star==2){
            DicussStar=1;
        }else if (star==4){
            DicussStar=2;
        }else if (star==6){
            DicussStar=3;
        }else if (star==8){
            DicussStar=4;
        }else if (star==10){
            DicussStar=5;
        }
        holder.mStar.setScore(DicussStar);

        holder.tvContent.setText(discussContent);
        // onClick casts this tag back to int, so it must stay an Integer position.
        holder.itemView.setTag(position);
    }


    @Override
    public void onClick(View v) {
        // Taps before setOnItemClickListener is called, or after it is set to null, are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHeading;
        private TextView mUserName;
        private RecyclerView recyclerView;
        private StarLinearLayout mStar;
        private TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);

            mHeading = (ImageView) itemView.findViewById(R.id.ivHead);
            mUserName = (TextView) itemView.findViewById(R.id.tvNickName);
            mStar = (StarLinearLayout) itemView.findViewById(R.id.slArriveStar);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.gvImages);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
