/*
 * Shows a list of server entries as grid cells, each with a round avatar loaded by Glide and an
 * advantage text. Every inflated cell gets the adapter itself as its click listener. Binding
 * writes the cell's position into the view tag, and onClick reads that tag back and passes it to
 * the optional OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.ShangServerBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShangHuItemAdapter extends RecyclerView.Adapter<ShangHuItemAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Kept as the caller's list reference; a null list is allowed and shows as empty.
     */
    private List<ShangServerBean.ServerBean>CategoryName;
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;


    public ShangHuItemAdapter(Context context, List<ShangServerBean.ServerBean>category) {
        mContext = context;
        this.CategoryName = category;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never asked to index into it.
        return CategoryName!=null?CategoryName.size():0;
    }

    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the cell to the parent itself.
        View view = inflater.inflate(R.layout.shanghu_item_gridview, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder itemViewHolder, int i) {



        String advantage = CategoryName.get(i).getAdvantage();
        String headImg = CategoryName.get(i).getHeadimg();

        Glide.with(mContext).load(headImg).into(itemViewHolder.headImageView);
        itemViewHolder.advantageText.setText(advantage);

        //将position保存在itemView的Tag中，以便点击时进行获取
        itemViewHolder.itemView.setTag(i);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
           TextView advantageText;
           CircleImageView headImageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            advantageText = (TextView) itemView.findViewById(R.id.tvShanHu);
            headImageView = (CircleImageView) itemView.findViewById(R.id.civIcon);
        }

    }

    @Override
    public void onClick(View v) {
        // The listener starts as null, so taps are ignored until setOnItemClickListener is called.
        // The tag cast works because every bind stores the position before the cell is shown.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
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
