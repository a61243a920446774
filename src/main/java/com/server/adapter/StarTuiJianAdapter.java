/*
 * RecyclerView adapter for recommended entries: an image, a category name, a user name, a star
 * score, and three medal icons. The medal icons are switched on or off by the entry's medal flags.
 * Clicks use the same pattern as the other adapters: each cell view gets the adapter as listener,
 * binding stores the position in the view tag, and onClick forwards it to the optional
 * OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.StarDetailBean;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;

import java.util.List;

public class StarTuiJianAdapter extends RecyclerView.Adapter<StarTuiJianAdapter.MyViewHolder> implements View.OnClickListener{
    List<StarDetailBean.StarTuiJianInfo>items;
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    public StarTuiJianAdapter(Context context, List<StarDetailBean.StarTuiJianInfo> recommendBeen) {
        mContext = context;
        items = recommendBeen;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with the parent's context and no parent view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.star_home_detail_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String cat_l = items.get(i).getCat_name();
        int start = items.get(i).getStar();
        String userName = items.get(i).getUser_name();
        String image = items.get(i).getImage();
        // Loaded as a still bitmap into the cell's image view.
        Glide.with(mContext).load(image).asBitmap().into(myViewHolder.imagesView);
        myViewHolder.categoryText.setText(cat_l);
        myViewHolder.userNameText.setText(userName);
        // The integer star value goes straight to the custom star layout as its score.
        myViewHolder.starLayout.setScore(start);

        // getMedal must return an object; a null medal would make this bind throw.
        StarDetailBean.StarTuiJianMedal medal = items.get(i).getMedal();
        final int ModelServer = medal.getModelServer();
        int ServiceStar = medal.getServiceStar();
        int Super = medal.getSuper1();
        // Flags map to icons as ServiceStar to left, ModelServer to middle and Super to right. For
        // example 1, 0, 1 shows left and right and hides middle. The eight branches cover every 0
        // or 1 combination. A flag outside 0 and 1 matches no branch, so the icons keep whatever
        // visibility the recycled holder last had. INVISIBLE keeps each icon's space, so the
        // visible ones never shift.
        if (ServiceStar == 0 && ModelServer==0 && Super==0){
            myViewHolder.leftMedal.setVisibility(View.INVISIBLE);
            myViewHolder.middleMedal.setVisibility(View.INVISIBLE);
            myViewHolder.rightMedal.setVisibility(View.INVISIBLE);
        }else if (ServiceStar == 1 && ModelServer==0 && Super==0){
            myViewHolder.leftMedal.setVisibility(View.VISIBLE);
            myViewHolder.middleMedal.setVisibility(View.INVISIBLE);
            myViewHolder.rightMedal.setVisibility(View.INVISIBLE);
        }else if (ServiceStar == 0 && ModelServer==1 && Super==0){
            myViewHolder.leftMedal.setVisibility(View.INVISIBLE);
            myViewHolder.middleMedal.setVisibility(View.VISIBLE);
            myViewHolder.rightMedal.setVisibility(View.INVISIBLE);
        }else if (ServiceStar == 0 && ModelServer==0 && Super==1){
            myViewHolder.leftMedal.setVisibility(View.INVISIBLE);
            myViewHolder.middleMedal.setVisibility(View.INVISIBLE);
            myViewHolder.rightMedal.setVisibility(View.VISIBLE);
        }else if (ServiceStar == 1 && ModelServer==1 && Super==1){
            myViewHolder.leftMedal.setVisibility(View.VISIBLE);
            myViewHolder.middleMedal.setVisibility(View.VISIBLE);
            myViewHolder.rightMedal.setVisibility(View.VISIBLE);
        }else if (ServiceStar == 0 && ModelServer==1 && Super==1){    //标记0、1、1
            myViewHolder.leftMedal.setVisibility(View.INVISIBLE);
            myViewHolder.middleMedal.setVisibility(View.VISIBLE);
            myViewHolder.rightMedal.setVisibility(View.VISIBLE);
        }else if (ServiceStar == 1 && ModelServer==0 && Super==1){  //标记1、0、1
            myViewHolder.leftMedal.setVisibility(View.VISIBLE);
            myViewHolder.middleMedal.setVisibility(View.INVISIBLE);
            myViewHolder.rightMedal.setVisibility(View.VISIBLE);
        }else if (ServiceStar == 1 && ModelServer==1 && Super==0){
            myViewHolder.leftMedal.setVisibility(View.VISIBLE);
            myViewHolder.middleMedal.setVisibility(View.VISIBLE);
            myViewHolder.rightMedal.setVisibility(View.INVISIBLE);
        }
        // onClick casts this tag to int, so every bind must set it.
        myViewHolder.itemView.setTag(i);
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView categoryText;
        StarLinearLayout starLayout;
        TextView userNameText;
        ImageView imagesView;
        ImageView leftMedal, middleMedal, rightMedal;
        public MyViewHolder(View itemView) {
            super(itemView);
            categoryText = (TextView) itemView.findViewById(R.id.tvCategory);   //项目
            starLayout = (StarLinearLayout) itemView.findViewById(R.id.slArriveStar);
            userNameText = (TextView) itemView.findViewById(R.id.tvUserName); //姓名
            imagesView = (ImageView) itemView.findViewById(R.id.ivImages);   //图片
            leftMedal = (ImageView) itemView.findViewById(R.id.ivLeft);  //勋章的左图标
            middleMedal = (ImageView) itemView.findViewById(R.id.ivZhong); //勋章的中间图标
            rightMedal = (ImageView) itemView.findViewById(R.id.ivRight);    //勋章的右图标
        }
    }
    @Override
    public void onClick(View v) {
        // Taps are dropped until a listener has been registered.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
