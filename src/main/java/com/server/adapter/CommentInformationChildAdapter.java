/*
 * Shows the replies under one comment, each as the replier's name, the replied-to name followed by
 * a colon, and the trimmed reply text. The two names are separate click targets. Tapping the first
 * calls OnItemClickListener and tapping the second calls OnItemTwoClickListener, each with the
 * reply's position. The parent comment adapter creates one of these per comment row and forwards
 * both callbacks to its own listener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.bean.CommentInfo;
import com.landalor.ss.R;

import java.util.List;

public class CommentInformationChildAdapter extends RecyclerView.Adapter<CommentInformationChildAdapter.MyViewHolder> {
    /**
     * Held as passed in; when it is null, the list shows no rows.
     */
    List<CommentInfo> replies;
    private Context context;
    private LayoutInflater inflater;

    public CommentInformationChildAdapter(Context mContext, List<CommentInfo> shops) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        replies = shops;
    }

    @Override
    public int getItemCount() {
        if (replies != null) {
            return replies.size();
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_child_item, null);
        //实例化viewholder
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemTwoClickListener {
        void onItemTwoClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String userNameOne = replies.get(position).getUser_name();
        String userNameTwo = replies.get(position).getReply_user_name();
        // The reply text must be non-null, since it is trimmed here.
        String content = replies.get(position).getComment().trim();
        holder.userName.setText(userNameOne);
        // A colon is appended so that a name X shows as "X:", reading as a label in front of the
        // reply text.
        holder.replyUserName.setText(userNameTwo + ":");
        holder.content.setText(content);
        // Set on each bind so the captured position matches the current reply. The listener field
        // is read at click time, so a listener registered after binding is still called.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }

            }
        });
        holder.replyUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemTwoClickListener != null) {
                    mOnItemTwoClickListener.onItemTwoClick(v, position);
                }

            }
        });

    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView userName;
        TextView replyUserName;
        TextView content;

        public MyViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.oneName);
            replyUserName = (TextView) view.findViewById(R.id.twoName);
            content = (TextView) view.findViewById(R.id.tvContent);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    private OnItemTwoClickListener mOnItemTwoClickListener = null;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemTwoClickListener(OnItemTwoClickListener mOnItemTwoClickListener) {
        this.mOnItemTwoClickListener = mOnItemTwoClickListener;
    }

}
