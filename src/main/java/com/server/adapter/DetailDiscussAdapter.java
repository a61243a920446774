/*
 * Lists ItemDiscussInfo comments with avatar, user name, star score, text and an optional nested
 * image grid. Each grid gets its own DiscussImageDetailAdapter in a three-column
 * GridLayoutManager. Tapping a grid image starts showPhotosActivity with the full list and the
 * tapped index. Row clicks use the adapter itself as listener: onCreateViewHolder registers it,
 * onBindViewHolder stores the position as the row tag, and onClick reads the tag back for the
 * external listener.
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
import com.server.bean.ItemDiscussBean;
import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;
import com.landalor.ss.showPhotosActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 平台商家里面的评论
 * */
public class DetailDiscussAdapter extends RecyclerView.Adapter<DetailDiscussAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Intent keys under which the photo list and the tapped index are sent to showPhotosActivity.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    private Context context;
    private LayoutInflater inflater;
    List<ItemDiscussBean.ItemDiscussInfo> discussInfos;
    String lastImage;
    /**
     * Star score of the row being bound. It is reset to 0 on every bind, so no value carries over
     * between rows.
     */
    private int DicussStar;
    private OnItemClickListener mOnItemClickListener = null;

    public DetailDiscussAdapter(Context context, List<ItemDiscussBean.ItemDiscussInfo> discussInfos) {
        this.context = context;
        this.discussInfos = discussInfos;
        inflater = LayoutInflater.from(context);//得到Layout导入器
    }

    @Override
    public int getItemCount() {
        return discussInfos == null ? 0 : discussInfos.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String userName = discussInfos.get(i).getUser_name();
        int star = discussInfos.get(i).getStar();
        String dicussContent = discussInfos.get(i).getContent();
        String headImage = discussInfos.get(i).getHeadimg();
        final ArrayList<String> images = discussInfos.get(i).getImages();

        Glide.with(context).load(headImage).into(holder.mHeading);
        holder.mUserName.setText(userName);
        DicussStar = 0;
        // Even raw values 2 to 10 are halved into 1 to 5 stars; for example, 6 gives 3. A value of
        // 0, any odd number or anything above 10 leaves the score at 0.
        if (star == 2) {
            DicussStar = 1;
        } else if (star == 4) {
            DicussStar = 2;
        } else if (star == 6) {
            DicussStar = 3;
        } else if (star == 8) {
            DicussStar = 4;
        } else if (star == 10) {
            DicussStar = 5;
        }
        holder.mStar.setScore(DicussStar);
        holder.tvContent.setText(dicussContent);
        // After the loop, lastImage is the last URL in the list, or null when the list is empty.
        // Only a non-empty last URL shows the grid. images must be a non-null list, since size()
        // is called on it.
        lastImage = null;
        for (int j = 0; j < images.size(); j++) {
            lastImage = images.get(j);
        }

        if (!TextUtils.isEmpty(lastImage)) {
            // A new nested adapter and layout manager are set on every bind, so a recycled row
            // never keeps the previous comment's images.
            DiscussImageDetailAdapter DiscussImageDetailAdapter = new DiscussImageDetailAdapter(context, images);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(DiscussImageDetailAdapter);
            holder.recyclerView.setVisibility(View.VISIBLE);

            DiscussImageDetailAdapter.setOnItemClickListener(new DiscussImageDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, showPhotosActivity.class);
                    intent.putStringArrayListExtra(EXTRA_PHOTOS, images);
                    intent.putExtra(EXTRA_CURRENT_ITEM, position);
                    context.startActivity(intent);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so rows without images reserve no space and a recycled
            // row hides its old grid.
            holder.recyclerView.setVisibility(View.GONE);
        }
        // The tag is the position at bind time; onClick casts it back to Integer.
        holder.itemView.setTag(i);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.discuss_detail_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);//传入要setTag的view参数
        // One listener, the adapter itself, serves every row and tells rows apart only by the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);//将点击接口绑定到view上
        return holder;
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);//参数传递了view和position
    }

    //给外部设置点击接口的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView mHeading;
        private TextView mUserName;
        private StarLinearLayout mStar;
        private RecyclerView recyclerView;
        private TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mHeading = (RoundImageView) itemView.findViewById(R.id.ivHead);
            mUserName = (TextView) itemView.findViewById(R.id.tvNickName);
            mStar = (StarLinearLayout) itemView.findViewById(R.id.slArriveStar);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.gvImages);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
