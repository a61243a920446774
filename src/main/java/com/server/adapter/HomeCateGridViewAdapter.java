/*
 * Shows a grid of categories, each cell holding a Glide-loaded image and a name, and passes taps
 * to an optional OnItemClickListener. onCreateViewHolder makes this adapter the click listener of
 * every cell. onBindViewHolder stores the cell's position as its tag, and onClick reads that tag
 * back, so the listener gets the position last bound to the tapped view.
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
import com.server.bean.CategoryBeanParcelable;
import com.landalor.ss.R;

import java.util.ArrayList;

public class HomeCateGridViewAdapter extends RecyclerView.Adapter<HomeCateGridViewAdapter.MyViewHolder>implements
        View.OnClickListener {

    private Context context;
    /**
     * Held as given; a null list gives zero cells.
     */
    ArrayList<CategoryBeanParcelable> categories;
    public HomeCateGridViewAdapter(Context context, ArrayList<CategoryBeanParcelable> categories){
        this.context = context;
        this.categories = categories;

    }

    @Override
    public int getItemCount() {
        return categories!=null?categories.size():0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The album placeholder shows while the image loads, and a failed load shows no_banner
        // instead.
        Glide.with(context).load(categories.get(position).getCat_img()).
                placeholder(R.drawable.ic_takephoto_default_album_grid_image).
                error(R.drawable.no_banner).into(holder.iv_nul);
        holder.tv_name.setText(categories.get(position).getCat_name());
        // onClick reads this tag. It is set on every bind, so a recycled view reports its new
        // position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView .ViewHolder{

        private TextView tv_name;
        private ImageView iv_nul;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.id_tv_title);
            iv_nul = (ImageView) view.findViewById(R.id.id_iv_icon);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The cell is inflated against the parent with attachToRoot false, so it keeps its layout
        // parameters and RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);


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
