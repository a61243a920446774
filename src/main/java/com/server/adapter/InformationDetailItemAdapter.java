/*
 * Renders service items. Every row pairs one shared name and avatar URL given to the constructor
 * with the item's category and service type, so only the service tag and project text vary by
 * position. Click handling uses the tag pattern: binding stores the position on the row view, the
 * adapter listens to every row it creates, and onClick hands the stored position to the registered
 * listener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.InfomationDetailBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InformationDetailItemAdapter extends RecyclerView.Adapter<InformationDetailItemAdapter.MyViewHolder> implements View.OnClickListener {
    
    private ArrayList<InfomationDetailBean.DetailItemInfo> detailMedalInfos;
    private Context mContext;
    String name;
    String imageUrl;
    public InformationDetailItemAdapter(Context mContext, ArrayList<InfomationDetailBean.DetailItemInfo> detailMedalInfos, String name,String imageUrl) {
    
        this.detailMedalInfos = detailMedalInfos;
        this.name = name;
        this.mContext = mContext;
        this.imageUrl = imageUrl;
    }
    
    @Override
    public int getItemCount() {
        return detailMedalInfos != null ? detailMedalInfos.size() : 0;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        
        String catName = detailMedalInfos.get(position).getCat_name();
        //服务方式 1 到店、2 上门、3 上门和到店
        String service_type = detailMedalInfos.get(position).getService_type();
    
        // The same imageUrl is loaded for every position, so all rows show the same avatar.
        Glide.with(mContext).load(imageUrl).into(holder.avatar);
        // Putting the constant first keeps a null service_type from throwing; it simply matches
        // none of the branches.
        if("1".equals(service_type)) {
    
            holder.state.setText("【到店】");
        }else  if("2".equals(service_type)) {
            holder.state.setText("【上门】");
    
        }else  if("3".equals(service_type)) {
            holder.state.setText("【上门 到店】");
    
        } holder.name.setText(name);
        // For a category "Hair" the text reads "服务项目:Hair".
        holder.project.setText("服务项目:"+catName);
        holder.itemView.setTag(position);
    }

    
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意這裡使用getTag方法獲取preocation
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
      
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infomation_detail_item, parent, false);
        // The adapter is the listener for every row, which is why onClick relies on the tag set
        // during binding rather than on a captured position.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }
    
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;
        TextView state;
        TextView project;
        public MyViewHolder(View view) {
            super(view);

            avatar = (CircleImageView)view.findViewById(R.id.ivUserAvatar);
            name = (TextView) view.findViewById(R.id.tvName);
            state = (TextView)view.findViewById(R.id.tvState);
            project = (TextView)view.findViewById(R.id.tvProject);

        }
    }
    
    private OnItemClickListener mOnItemClickListener = null;
    
    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
