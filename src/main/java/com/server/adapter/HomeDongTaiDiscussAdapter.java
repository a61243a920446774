/*
 * Shows at most two review rows from InfomationDetailBean. Each row has an avatar, name, star
 * score, text and, when images exist, a nested three-column image grid. Row taps reach an optional
 * OnItemClickListener through this adapter's onClick, which reads the position tag set during
 * binding. Tapping any review image opens DiscussItemActivity with the su_id given to the
 * constructor. Stars are shown only for the exact scores 2, 4, 6, 8 and 10.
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
import com.server.bean.InfomationDetailBean;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.DiscussItemActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class HomeDongTaiDiscussAdapter extends RecyclerView.Adapter<HomeDongTaiDiscussAdapter.MyViewHolder> implements
        View.OnClickListener {

    /**
     * A scratch score shared by every bind; onBindViewHolder resets it before use.
     */
    private int DicussStar;
    private String su_id;
    private Context context;
    private LayoutInflater inflater;
    ArrayList<InfomationDetailBean.DiscussInfo> discussInfos;

    public HomeDongTaiDiscussAdapter(Context context, ArrayList<InfomationDetailBean.DiscussInfo> discussInfos,String su_id){
        this.context = context;
        this.discussInfos = discussInfos;
        inflater = LayoutInflater.from(context);
        this.su_id = su_id;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list and otherwise the smaller of the size and two, so 4 entries
        // give 2 and 1 entry gives 1.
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
        // Reset first so a row with no images does not keep the URL from the row bound before it.
        lastImageUrl = null;
        // The loop ends holding the last element, and an empty list leaves null. The list must be
        // non-null because its size is read.
        for (int i = 0; i < images.size(); i++){
            //获取最后一张图片
            lastImageUrl = images.get(i);
        }
        // Only the final URL decides: if it is null or empty, the grid is hidden even when earlier
        // entries are set.
        if(!TextUtils.isEmpty(lastImageUrl)){
            final DiscussImageAdapter adapter = new DiscussImageAdapter(context, images);
            // Each bind builds a new three-column manager and a new image adapter for this row's
            // images.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new DiscussImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped image's position is not used; each image tap opens the same
                    // screen with su_id under the key "suId".
                    Intent intent = new Intent(context, DiscussItemActivity.class);
                    intent.putExtra("suId", su_id);
                    context.startActivity(intent);
                }
            });
        } else {
            // Removing the adapter keeps a reused row from still showing the previous review's
            // images.
            holder.recyclerView.setAdapter(null);
            holder.recyclerView.setVisibility(View.GONE);
        }
        Glide.with(context).load(headimg).into(holder.mHeading);
        holder.mUserName.setText(user_name);
        // Reset before the chain so a value outside 2, 4, 6, 8 and 10, such as 7 or 0, shows zero
        // stars instead of the previous row's score.
        DicussStar = 0;
        // Only exact even scores map, by halving: 2 gives 1, 6 gives 3 and 10 gives 5.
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
        }
        holder.mStar.setScore(DicussStar);
        holder.tvContent.setText(content);
        // onClick reads this tag back, so it must be refreshed on each bind of a reused view.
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
        // Every row view sends clicks to this adapter, which forwards the tagged position.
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
