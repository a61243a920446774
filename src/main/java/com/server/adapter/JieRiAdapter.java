/*
 * Lists JieRiSongInfo entries in a RecyclerView. Each row shows an image loaded by Glide and two
 * text fields. As in the other RecyclerView adapters here, each bind stores the position in the
 * item view's tag, and the adapter's own onClick passes that position to the listener.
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
import com.server.bean.jieRiSongBean;
import com.landalor.ss.R;

import java.util.List;

public class JieRiAdapter extends RecyclerView.Adapter<JieRiAdapter.MyViewHolder> implements View.OnClickListener {
  
    private List<jieRiSongBean.JieRiSongInfo> AllDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
  
    public JieRiAdapter(Context mContext, List<jieRiSongBean.JieRiSongInfo> mDatas) {  
        this.mContext = mContext;  
        this.AllDatas = mDatas;
  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @Override  
    public int getItemCount() {  
        // A null list gives zero rows.
        if (AllDatas != null) {//list是你的数据源  
            return AllDatas.size();
  
        } else {  
            return 0;  
        }  
  
    }  
  
    @Override  
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The row data is looked up again for each field, so the list must still hold this
        // position while the row is bound.
        String cat_name = AllDatas.get(position).getCat_name();
        AllDatas.get(position).getStar();
        String user_name = AllDatas.get(position).getUser_name();
        String image = AllDatas.get(position).getImage();
        Glide.with(mContext)
                .load(image).asBitmap().into(holder.avatarImage);


        // The view named tvCategory receives the user name, and tvMoney receives the category
        // name.
        holder.categoryText.setText(user_name);
        holder.moneyText.setText(cat_name);
        // The medal must be non-null, because its getters are called on it.
        jieRiSongBean.JieRiMedalInfo medal = AllDatas.get(position).getMedal();
        medal.getModelServer();
        medal.getServiceStar();
        medal.getSuper1();
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }  
  
    @Override  
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  
        //从XML中获得一个实例
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyview_jieri_item, null);
        //封装到ViewHolder中并返回
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        // One listener, this adapter, is attached to each created view. The tag from binding tells
        // it which row was clicked.
        inflate.setOnClickListener(this);
        return myViewHolder;
  
    }  
  
    class MyViewHolder extends RecyclerView.ViewHolder {  
        ImageView avatarImage;
        TextView categoryText;
        TextView moneyText;
  
        public MyViewHolder(View itemView) {  
            super(itemView);  
            //找到item中的控件对象  
            categoryText = (TextView) itemView.findViewById(R.id.tvCategory);
            avatarImage = (ImageView) itemView.findViewById(R.id.ivImages);

            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);

        }  
    }  
  
    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set. The cast needs the Integer tag that
        // onBindViewHolder stored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Replaces any earlier listener. Passing null turns clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
