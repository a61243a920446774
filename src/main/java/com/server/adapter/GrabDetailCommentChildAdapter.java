/*
 * Shows the replies under one comment. Each row shows the commenter name, the reply target name
 * with a trailing colon, and the trimmed comment text. There are two independent click callbacks,
 * and both are given the bound position: tapping the first name calls OnItemClickListener, and
 * tapping the reply name calls OnItemTwoClickListener. Listeners are checked at click time, so
 * they may be registered before or after the adapter is attached.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.bean.GrabOrderBean;
import com.landalor.ss.R;

import java.util.List;

public class GrabDetailCommentChildAdapter extends RecyclerView.Adapter<GrabDetailCommentChildAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    List<GrabOrderBean.GrabOrderCommentChildInfo> comments;

    public GrabDetailCommentChildAdapter(Context context, List<GrabOrderBean.GrabOrderCommentChildInfo> goodsInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.comments = goodsInfo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_child_item, null);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    /**
     * position is final so the anonymous listeners below can capture it. Each bind installs new
     * listeners on the holder's views, replacing those left from the row's earlier position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.userNameText.setText(comments.get(position).getUser_name());
        // The colon is appended here, so a reply name X displays as "X:".
        holder.replyUserNameText.setText(comments.get(position).getReply_user_name() + ":");
        // trim strips leading and trailing whitespace from the comment text. A null comment throws
        // at this call.
        holder.contentText.setText(comments.get(position).getComment().trim());

        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.replyUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemTwoClickListener != null) {
                    mOnItemTwoClickListener.onItemTwoClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    /**
     * Both listeners default to null, so a tap on either name does nothing until the matching
     * setter is called.
     */
    private OnItemClickListener mOnItemClickListener = null;

    private OnItemTwoClickListener mOnItemTwoClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemTwoClickListener {
        void onItemTwoClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView userNameText;
        TextView replyUserNameText;
        TextView contentText;

        public MyViewHolder(View view) {
            super(view);

            userNameText = (TextView) view.findViewById(R.id.oneName);
            replyUserNameText = (TextView) view.findViewById(R.id.twoName);
            contentText = (TextView) view.findViewById(R.id.tvContent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemTwoClickListener(OnItemTwoClickListener listener) {
        this.mOnItemTwoClickListener = listener;
    }
}
