/*
 * Binds a list of top-level order comments to rows. Each row shows an avatar, a name, the trimmed
 * comment text and a formatted time, and holds its own nested RecyclerView of child replies. Every
 * bind builds a fresh GrabDetailCommentChildAdapter over that comment's child list. It routes
 * three kinds of tap into one OnItemClickListener: a tap on the reply area, and taps from either
 * of the child adapter's two callbacks. Taps do nothing until the host registers that listener
 * through setOnItemClickListener.
 */
package com.server.adapter;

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
import com.server.bean.GrabOrderBean;
import com.server.widget.CommentDialog;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder
 * and casts it to MyViewHolder. The casts hold because onCreateViewHolder only ever returns
 * MyViewHolder.
 */
public class GrabOrderDetailCommentListAdapter extends RecyclerView.Adapter {
    List<GrabOrderBean.GrabOrderCommentInfo> comments;
    private Context context;
    private LayoutInflater inflater;
    CommentDialog commentDialog;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCommentSuccessClickListener mOnCommentSuccessItemClickListener = null;

    public GrabOrderDetailCommentListAdapter(Context context, List<GrabOrderBean.GrabOrderCommentInfo> comments) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        commentDialog = CommentDialog.getInstance();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before the comments
        // arrive.
        return comments != null ? comments.size() : 0;
    }


    //展示布局中数据方法
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String headimg = comments.get(position).getHeadimg();
        String user_name = comments.get(position).getUser_name();
        final String comment = comments.get(position).getComment().trim();
        String comment_time = comments.get(position).getComment_time();
        final List<GrabOrderBean.GrabOrderCommentChildInfo> children = comments.get(position).getChild();
        // Glide loads the avatar into the recycled view, replacing whatever the row showed for its
        // previous comment.
        Glide.with(context).load(headimg).into(((MyViewHolder) holder).headImage);
        ((MyViewHolder) holder).userNameView.setText(user_name);
        ((MyViewHolder) holder).contentView.setText(comment);
        String timeText = DensityUtil.dataToTimeGrab(comment_time);
        ((MyViewHolder) holder).timeView.setText(timeText);
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the replies of the comment it showed before. Nested scrolling is turned off below,
        // so the inner list scrolls with the outer list instead of on its own.
        GrabDetailCommentChildAdapter adapter = new GrabDetailCommentChildAdapter(context, children);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ((MyViewHolder) holder).replyRecyclerView.setLayoutManager(manager);
        ((MyViewHolder) holder).replyRecyclerView.setAdapter(adapter);
        //设置嵌套滑动
        ((MyViewHolder) holder).replyRecyclerView.setNestedScrollingEnabled(false);
        ((MyViewHolder) holder).replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // A tap on the reply area reports child position 0 with a null child list. The
                    // null is what tells this case apart from a tap on child reply 0, which passes
                    // the real list.
                    mOnItemClickListener.onItemClick(((MyViewHolder) holder).replyLayout, position, 0, null);
                }
            }
        });
        // Both child callbacks forward in the same way. Each passes the outer row's replyLayout as
        // the view, the position captured at bind time, the child position and the child list
        // captured at bind time.
        adapter.setOnItemClickListener(new GrabDetailCommentChildAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(View view, int childPosition) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((MyViewHolder) holder).replyLayout, position, childPosition, children);
                }
            }

        });
        // Forwards exactly as the callback above, so the outer listener cannot tell which of the
        // two child taps fired.
        adapter.setOnItemTwoClickListener(new GrabDetailCommentChildAdapter.OnItemTwoClickListener() {
            @Override

            public void onItemTwoClick(View view, int childPosition) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(((MyViewHolder) holder).replyLayout, position, childPosition, children);
                }
            }

        });
    }

    @Override
    //创建布局
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_ attributes on the item's root, which is
        // why MyViewHolder assigns its own layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, null);
        MyViewHolder gv = new MyViewHolder(view);

        return gv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        TextView userNameView;
        TextView contentView;
        TextView timeView;
        RecyclerView replyRecyclerView;
        LinearLayout replyLayout;


        public MyViewHolder(View view) {
            super(view);
            headImage = (CircleImageView) view.findViewById(R.id.ivImg);
            userNameView = (TextView) view.findViewById(R.id.tvUserName);
            contentView = (TextView) view.findViewById(R.id.tvContent);
            timeView = (TextView) view.findViewById(R.id.tvTmie);
            replyRecyclerView = (RecyclerView) view.findViewById(R.id.recyPingReply);
            replyLayout = (LinearLayout) view.findViewById(R.id.llPingJia);
            // Full width and content height replace the params lost by the null-root inflate.
            // Without this line the row would use whatever default params the layout manager
            // generates.
            RecyclerView.LayoutParams ll = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(ll);
        }
    }

    //添加点击事件接口
    public interface OnItemClickListener {
        /**
         * position is the outer comment index. childPosition and children identify a child reply,
         * and children is null when the tap came from the outer reply area.
         */
        void onItemClick(View view, int position, int childPosition, List<GrabOrderBean.GrabOrderCommentChildInfo> children);
    }

    //添加点击事件方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnCommentSuccessClickListener {
        void onItemSuccessClick(String comment, int position, List<CommentInfo> children);
    }

    //添加点击事件方法
    public void setOnSuccessItemClickListener(OnCommentSuccessClickListener mOnItemClickListener) {
        this.mOnCommentSuccessItemClickListener = mOnItemClickListener;
    }
}
