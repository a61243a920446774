/*
 * Shows mail messages in a RecyclerView and reports row taps to one listener. Binding writes each
 * row's content, converted send time and title, picks one of three icons from titletype, and
 * stores the row's position as the item view's tag. The adapter is itself the click listener of
 * every row it creates, and onClick reads that tag back to call the registered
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

import com.server.Tools.DensityUtil;
import com.server.bean.MineEmailBean;
import com.landalor.ss.R;

import java.util.List;

public class EmailInformationAdapter extends RecyclerView.Adapter<EmailInformationAdapter.MyViewHolder> implements View.OnClickListener {
    private List<MineEmailBean.EmailInfo> emailInfos;
    private Context context;
    private LayoutInflater inflater;
    public  EmailInformationAdapter(Context context,List<MineEmailBean.EmailInfo> emailInfos){
        this.context=context;
        this.emailInfos=emailInfos;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return emailInfos != null ? emailInfos.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are inserted or removed.
        return position;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String content=emailInfos.get(position).getContent();
        String sendtime=emailInfos.get(position).getSendtime();
        String titleType=emailInfos.get(position).getTitletype();
        String title=emailInfos.get(position).getTitle();
        holder.mText.setText(content);
        String dataTime= DensityUtil.serverToClientTime2(sendtime);
        holder.mTime.setText(dataTime);
        holder.tvType.setText(title);

        // titletype must be non-null because equals is called on it. "1" and "2" get their own
        // icons, and any other value, for example "7", gets message_type3.
        if(titleType.equals("1")){
            holder.ivType.setImageResource(R.mipmap.message_type1);
        }else if(titleType.equals("2")){
            holder.ivType.setImageResource(R.mipmap.message_type2);
        }else{
            holder.ivType.setImageResource(R.mipmap.message_type3);
        }
        // The tag is set again on every bind, so a recycled view holds the position it currently
        // shows, which onClick depends on.
        holder.itemView.setTag(position);
    }



    /**
     * 处理点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!= null) {
            // The tag is the Integer boxed in onBindViewHolder. If no listener is set, taps are
            // ignored.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.email_indormation,null);
        MyViewHolder holder = new MyViewHolder(convertView);
        // One adapter instance listens to all rows and tells them apart only by their tag.
        convertView.setOnClickListener(this);
        return holder;
    }

    /**
     * 点击接口
     */
    public  interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mText,mTime,tvType;
        private ImageView ivType;
        public MyViewHolder(View itemView) {
            super(itemView);
            mText= (TextView) itemView.findViewById(R.id.tvText);
            mTime= (TextView) itemView.findViewById(R.id.tvTime);
            ivType= (ImageView) itemView.findViewById(R.id.ivType);
            tvType=(TextView) itemView.findViewById(R.id.tvType);
        }
    }
}
