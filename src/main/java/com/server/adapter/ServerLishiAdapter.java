/*
 * Adapter for a history list in which each row shows a category name and an image in a
 * RoundImageView. The data comes from the list given to the constructor. Row clicks go through the
 * adapter's onClick, which reads the position tagged during binding and forwards it to the
 * listener, if set.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.InformationServerBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.ArrayList;

public class ServerLishiAdapter extends RecyclerView.Adapter<ServerLishiAdapter.MyViewHolder> implements View.OnClickListener{

    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private LayoutInflater inflater;
    ArrayList<InformationServerBean.DataBean.ListBean> historyList;
    public ServerLishiAdapter(Context context, ArrayList<InformationServerBean.DataBean.ListBean> historyList) {
        this.mContext = context;
        this.historyList=historyList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null history list yields an empty view and no bind calls.
        return historyList != null ? historyList.size() : 0;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String headImage=historyList.get(position).getImage();
        String categoryName=historyList.get(position).getCat_name();
        holder.categoryText.setText(categoryName);
        // asBitmap makes Glide decode a still bitmap, so an animated source shows as a single
        // frame.
        Glide.with(mContext).load(headImage).asBitmap().into(holder.roundImage);
        // Written on every bind so a recycled view reports the row it currently shows. onClick
        // depends on this tag being an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
  /*在RecyclerView的onBindViewHolder函数中对Item View进行了设置Tag，这里就可以通过getTag方法获得当前点击Item的索引，
  *从而在回调函数中处理点击事件。
  */
        if (mOnItemClickListener != null) {
            // Silently ignored when no listener has been set through setOnItemClickListener.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lishi_server_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        // The adapter handles every row click itself. The row index comes from the tag, not from
        // this creation step.
        view.setOnClickListener(this);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView categoryText;
        RoundImageView roundImage;
        public MyViewHolder(View itemView) {
            super(itemView);
            categoryText = (TextView) itemView.findViewById(R.id.tvCategory);
            // Looked up once per holder and reused on each bind.
            roundImage= (RoundImageView) itemView.findViewById(R.id.ivImages);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
