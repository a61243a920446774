/*
 * Shows merchant avatars in a RecyclerView and reports each tap with its position. The adapter
 * itself is the click listener on every inflated row. onBindViewHolder stores the bound position
 * in the row's tag, and onClick reads it back. RecyclerView binds a row before showing it, so the
 * tag is set by the time it can be tapped.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.server.bean.ShangServerBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GridViewDetailRecyAdapter extends RecyclerView.Adapter<GridViewDetailRecyAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ShangServerBean.ServerBean> Datas;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener = null;

    public GridViewDetailRecyAdapter(Context context, List<ShangServerBean.ServerBean> recyList) {
        this.context = context;
        this.Datas = recyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return Datas == null ? 0 : Datas.size();
    }


    //展示布局中数据方法
    public void onBindViewHolder(GridViewDetailRecyAdapter.MyViewHolder holder, int position) {
        String headimg = Datas.get(position).getHeadimg();
        // Only the avatar is bound; the image is decoded as a still bitmap for the circular view.
        Glide.with(context)
                .load(headimg)
                .asBitmap().into(holder.avatarImage);

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    //实现View.onClickListener接口
    @Override
    public void onClick(View v) {
        // The tag is rewritten on every bind, so after recycling it holds the position the row
        // currently shows. It is unboxed to int before being passed on.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    //创建布局中点击事件
    public GridViewDetailRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the merchant grid cell layout, but only its avatar view is looked up here.
        View view = View.inflate(context, R.layout.shanghu_item_gridview, null);
        GridViewDetailRecyAdapter.MyViewHolder gv = new GridViewDetailRecyAdapter.MyViewHolder(view);
        //获取的View对象，在onClick方法中会使用到
        view.setOnClickListener(this);
        return gv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarImage;

        public MyViewHolder(View view) {
            super(view);
            avatarImage = (CircleImageView) view.findViewById(R.id.civIcon);
        }

    }

    //添加点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //添加点击事件方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
