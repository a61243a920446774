/*
 * Shows top-level comments, each with an avatar, user name, trimmed text, formatted time and a
 * nested list of replies. For every bound row it builds a new CommentInformationChildAdapter over
 * that comment's child list. It connects both of the child's click callbacks to this adapter's
 * single OnItemClickListener. A tap on the comment itself reports the comment's position with 0
 * and a null list. A tap on a name inside a reply reports the reply's position and the reply list.
 * The caller can therefore tell the two cases apart by the null list.
 */
package com.server.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.CommentInfo;
import com.server.bean.InformationServerBean;
import com.server.widget.CommentDialog;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentInformationAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in as shops is held as is, so changes made to it show after a refresh.
     */
    ArrayList<InformationServerBean.DataBean.CommentBean> comments;
    private Context context;
    private LayoutInflater inflater;
    Activity activity;
    CommentDialog commentDialog;

    public CommentInformationAdapter(Context mContext, ArrayList<InformationServerBean.DataBean.CommentBean> shops, String avatar, String ids, Activity activity) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        comments = shops;
        this.activity = activity;
        // Obtained once per adapter from CommentDialog.getInstance().
        commentDialog = CommentDialog.getInstance();

    }

    @Override
    public int getItemCount() {
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, null);
        //实例化viewholder
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int childPosition, List<CommentInfo> childComments);
    }

    public interface OnCommentSuccessClickListener {
        void onItemSuccessClick(String comment, int position, List<CommentInfo> childComments);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String avatar = comments.get(position).getHeadimg();
        final String userName = comments.get(position).getUser_name();
        // The comment text must be non-null, since it is trimmed here.
        String content = comments.get(position).getComment().trim();
        String time = comments.get(position).getComment_time();
        // This local shadows the field: inside this method, comments is this row's reply list,
        // which the click callbacks below hand to the listener.
        final List<CommentInfo> comments = this.comments.get(position).getChild();
        Glide.with(context).load(avatar).into(((MyViewHolder) holder).avatar);
        ((MyViewHolder) holder).userName.setText(userName);
        ((MyViewHolder) holder).content.setText(content);
        // The raw comment_time string is reformatted by DensityUtil.dataToTimeGrab before display.
        String mTime = DensityUtil.dataToTimeGrab(time);
        ((MyViewHolder) holder).time.setText(mTime);
        // A fresh child adapter is created on every bind, so the reply click wiring always points
        // at this row's position and replies.
        final CommentInformationChildAdapter commentAdapter = new CommentInformationChildAdapter(context, comments);
        // Nested scrolling is switched off just below so that the reply list moves with the outer
        // list instead of scrolling on its own.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ((MyViewHolder) holder).replyList.setLayoutManager(layoutManager);
        ((MyViewHolder) holder).replyList.setAdapter(commentAdapter);
        ((MyViewHolder) holder).replyList.setNestedScrollingEnabled(false);
        ((MyViewHolder) holder).commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The values 0 and null mark a tap on the comment body rather than on a reply.
                    mOnItemClickListener.onItemClick(((MyViewHolder) holder).commentLayout, position, 0, null);
                }

            }
        });
        // A tap on the replier's name in reply position2 is forwarded with both positions.
        // Example: tapping that name in the third reply of the first comment calls
        // onItemClick(layout, 0, 2, replies).
        commentAdapter.setOnItemClickListener(new CommentInformationChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position2) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((MyViewHolder) holder).commentLayout, position, position2, comments);
                }

            }
        });
        // Taps on the replied-to name go to the same listener with the same arguments, so the
        // caller gets no sign of which of the two names was tapped.
        commentAdapter.setOnItemTwoClickListener(new CommentInformationChildAdapter.OnItemTwoClickListener() {
            @Override
            public void onItemTwoClick(View view, int position1) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((MyViewHolder) holder).commentLayout, position, position1, comments);
                }

            }
        });


    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView userName;
        TextView content;
        TextView time;
        RecyclerView replyList;
        LinearLayout commentLayout;

        public MyViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.ivImg);
            userName = (TextView) view.findViewById(R.id.tvUserName);
            content = (TextView) view.findViewById(R.id.tvContent);
            time = (TextView) view.findViewById(R.id.tvTmie);
            replyList = (RecyclerView) view.findViewById(R.id.recyPingReply);
            commentLayout = (LinearLayout) view.findViewById(R.id.llPingJia);
            // Inflating with a null parent drops the root's layout params, so these are set to
            // make each row fill the list width and wrap its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    private CommentInformationAdapter.OnCommentSuccessClickListener mOnCommentSuccessItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnSuccessItemClickListener(CommentInformationAdapter.OnCommentSuccessClickListener mOnCommentSuccessItemClickListener) {
        this.mOnCommentSuccessItemClickListener = mOnCommentSuccessItemClickListener;
    }

}
