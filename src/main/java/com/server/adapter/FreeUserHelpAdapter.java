/*
 * Lists help records in a RecyclerView, one row per FreeGetHelpInfo. Each row loads the helper's
 * head image URL with Glide into a circular image view and shows the phone, time, state and
 * usefulness strings exactly as received.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.FreeGetBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FreeUserHelpAdapter extends RecyclerView.Adapter<FreeUserHelpAdapter.MyViewHolder>{
    private Context mContext;
    List<FreeGetBean.FreeGetHelpInfo> helpList;
    private LayoutInflater inflater;
    public FreeUserHelpAdapter(Context context, List<FreeGetBean.FreeGetHelpInfo> helpList){
        this.mContext=context;
        this.helpList=helpList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return helpList != null ? helpList.size() : 0;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String help_headimg=helpList.get(position).getHelp_headimg();
        String phone=helpList.get(position).getPhone();
        String help_state=helpList.get(position).getHelp_state();
        String is_useful=helpList.get(position).getIs_useful();
        String help_time=helpList.get(position).getHelp_time();
        // Loading again into the same view makes Glide replace its earlier request for that view,
        // so a recycled row does not end up with the previous entry's image.
        Glide.with(mContext).load(help_headimg).into(holder.avatarImage);
        holder.phoneText.setText(phone);
        holder.timeText.setText(help_time);
        holder.stateText.setText(help_state);
        // help_state and is_useful are shown as raw strings, with no mapping to labels.
        holder.usefulText.setText(is_useful);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_user_item,null);
        return new MyViewHolder(convertView);
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarImage;
        TextView phoneText, timeText, stateText,usefulText;
        public MyViewHolder(View itemView) {
            super(itemView);
            avatarImage= (CircleImageView) itemView.findViewById(R.id.ivUserAvatar);
            // The phone number goes into the view whose id is username.
            phoneText= (TextView) itemView.findViewById(R.id.username);
            stateText= (TextView) itemView.findViewById(R.id.tvState);
            timeText= (TextView) itemView.findViewById(R.id.tvTime);
            usefulText= (TextView) itemView.findViewById(R.id.tvUse);
        }
    }
}
