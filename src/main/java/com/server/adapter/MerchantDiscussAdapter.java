/*
 * Shows at most two reviews of a merchant, each with avatar, user name, a star score, text and an
 * optional three-column image grid. Stars arrive on a 2–10 scale and are halved to 1–5 for the
 * StarLinearLayout. Tapping any image in a grid opens DiscussItemActivity with su_id as the "suId"
 * extra. Tapping a whole row reads the row's tag and passes the position to the listener set
 * through setOnItemClickListener.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.MerChantShopBean;
import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.DiscussItemActivity;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class MerchantDiscussAdapter extends RecyclerView.Adapter<MerchantDiscussAdapter.MyViewHolder> implements View.OnClickListener{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Passed to DiscussItemActivity as the "suId" extra whenever an image in any row is tapped.
     */
    private String su_id;
    /**
     * Reset at the start of each bind, so it only carries a value within one onBindViewHolder
     * call.
     */
    String lastImageUrl;
    /**
     * Also reset on every bind before the score is mapped.
     */
    private int DicussStar;
    private List<MerChantShopBean.DataBean.DiscussListBean> discussInfos;
    public MerchantDiscussAdapter(Context context, List<MerChantShopBean.DataBean.DiscussListBean> discussInfos,String su_id) {
        this.context = context;
        this.discussInfos = discussInfos;
        inflater = LayoutInflater.from(context);
        this.su_id = su_id;
    }

    @Override
    public int getItemCount() {
        if (discussInfos == null){
            return 0;
        }else {
            // Sizes 0, 1 and 2 show that many rows; a size of 3 or more is capped at 2, e.g. 5
            // reviews show the first 2.
            if (discussInfos.size()>=3){//只显示2个
                return 2;
            }else {
                return discussInfos.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String userName = discussInfos.get(i).getUser_name();
        int star = discussInfos.get(i).getStar();
        String tvContent= discussInfos.get(i).getContent();//评论内容
        String imgHead = discussInfos.get(i).getHeadimg();//头像
        // The loop below calls size() on this list, so each review must carry a list, which may be
        // empty.
        ArrayList<String> imgPathImage = discussInfos.get(i).getImages();//评论图片
        //最新一条的图片地址
        lastImageUrl = null;
        // Leaves lastImageUrl at the final element; an empty list leaves it null and the grid is
        // hidden.
        for (int j = 0;j<imgPathImage.size();j++){
            lastImageUrl = imgPathImage.get(j);
        }
        // Only the last URL decides whether the grid shows: with ["a.jpg", ""] it stays hidden
        // even though the first entry is set.
        if (!TextUtils.isEmpty(lastImageUrl)){
            // A new image adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous review's images.
            DiscussImageAdapter imageAdapter = new DiscussImageAdapter(context,imgPathImage);
            GridLayoutManager layoutManager = new GridLayoutManager(context,3);//网格布局
            myViewHolder.recyclerView.setLayoutManager(layoutManager);
            myViewHolder.recyclerView.setAdapter(imageAdapter);
            // Visibility is set in both branches because holders are reused: a row that showed a
            // grid must hide it when rebound to a review without images.
            myViewHolder.recyclerView.setVisibility(View.VISIBLE);
            imageAdapter.setOnItemClickListener(new DiscussImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int p) {
                    // The tapped image index p is not used; every image opens the same review list
                    // for su_id.
                    Intent intent = new Intent(context, DiscussItemActivity.class);//评论列表
                    intent.putExtra("suId",su_id);
                    context.startActivity(intent);
                }
            });
        }else {
            myViewHolder.recyclerView.setVisibility(View.GONE);
        }

        Glide.with(context).load(imgHead).into(myViewHolder.mHeading);
        myViewHolder.mUserName.setText(userName);//用户名
        // Maps 2→1, 4→2, 6→3, 8→4, 10→5; any other value, e.g. 3 or 7, leaves the score at 0.
        DicussStar = 0;
        if (star == 2){
            DicussStar = 1;
        }else if (star == 4){
            DicussStar = 2;
        }else if (star == 6){
            DicussStar = 3;
        }else if (star == 8){
            DicussStar =4;
        }else if (star == 10){
            DicussStar = 5;
        }
        myViewHolder.mStar.setScore(DicussStar);//星级
        myViewHolder.tvContent.setText(tvContent);//评论内容
        //将position保存在itemView的Tag中，以便点击时进行获取
        myViewHolder.itemView.setTag(i);
    }
    @Override
    public void onClick(View v) {
        // The tag holds the position stored at the row's last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //创建View，被LayoutManager所用
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_discuss_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // The adapter is the one click listener shared by all rows.
        view.setOnClickListener(this);
        return viewHolder;
    }
    /*
    自定义的ViewHolder，持有每个Item的的所有界面元素
    */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private RoundImageView mHeading;//头像
        private TextView mUserName;//用户名
        private StarLinearLayout mStar;//星级
        private TextView tvContent;//评论

        /**
         * Grid that holds the review's images; it gets a new adapter on each bind.
         */
        private RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            mHeading = (RoundImageView) view.findViewById(R.id.ivHead);
            mUserName = (TextView) view.findViewById(R.id.tvNickName);
            mStar = (StarLinearLayout) view.findViewById(R.id.slArriveStar);
            recyclerView = (RecyclerView) view.findViewById(R.id.gvImages);
            tvContent = (TextView) view.findViewById(R.id.tvContent);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Null until setOnItemClickListener is called; while null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
