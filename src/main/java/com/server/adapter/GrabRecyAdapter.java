/*
 * Binds grab-order entries to rows showing the poster's avatar, name, category, state, times,
 * address, comment count, title, optional description and money text. Two int fields drive the
 * layout: self_demand decides whether a delete control appears, and demand_state picks one of two
 * backgrounds for the state button. Delete taps go out through OnItemDelClickListener with the
 * position the row was bound at. The host sets that listener with setOnItemDelClickListener, and
 * until then taps are ignored.
 */
package com.server.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.GrabBean;
import com.server.bean.Recorder1;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GrabRecyAdapter extends RecyclerView.Adapter<GrabRecyAdapter.MyViewHolder> {

    private Context mContext;
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    List<Recorder1> recorders = new ArrayList<>();
    private List<GrabBean.GrabInfo> infoDatas;
    Activity activity;
    private OnItemDelClickListener mOnItemDelClickListener = null;

    public GrabRecyAdapter(Context context, List<GrabBean.GrabInfo> recyList, Activity activity) {
        this.mContext = context;
        this.infoDatas = recyList;
        this.activity = activity;
        recorders.clear();
    }

    @Override
    //返回item的长度
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data is loaded.
        return (infoDatas == null) ? 0 : infoDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarImage;
        TextView userNameView;
        Button typeButton;
        LinearLayout contentLayout;
        TextView timeView;
        TextView moneyTypeView;
        TextView contentView;
        TextView catNameView;
        TextView positionView;
        TextView titleView;
        TextView commentCountView;
        TextView curTimeView;
        TextView deleteView;

        /**
         * 加载控件
         *
         * @param view
         */
        public MyViewHolder(View view) {

            super(view);
            avatarImage = (CircleImageView) view.findViewById(R.id.ivUserAvatar);
            userNameView = (TextView) view.findViewById(R.id.tvUserName);
            typeButton = (Button) view.findViewById(R.id.btnType);
            contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            moneyTypeView = (TextView) view.findViewById(R.id.tvMoneyType);
            contentView = (TextView) view.findViewById(R.id.tvContent);
            catNameView = (TextView) view.findViewById(R.id.tvCatName);
            positionView = (TextView) view.findViewById(R.id.tvPosition);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            commentCountView = (TextView) view.findViewById(R.id.tvPingJia);
            curTimeView = (TextView) view.findViewById(R.id.tv_cur_time);
            deleteView = (TextView) view.findViewById(R.id.tvDelete);
        }


    }

    // 加载 , 展示布局
    //绑定view， 一般在这个方法中设置图片和文字
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String headimg = infoDatas.get(position).getHeadimg();
        // asBitmap makes Glide decode the image as a single still bitmap for the circular avatar
        // view.
        Glide.with(mContext)
                .load(headimg)
                .asBitmap().into(holder.avatarImage);
        String addtime = infoDatas.get(position).getAddtime();
        String user_name = infoDatas.get(position).getUser_name();
        String cat_name = infoDatas.get(position).getCat_name();
        String title = infoDatas.get(position).getTitle();
        String state_value = infoDatas.get(position).getState_value();
        int demand_state = infoDatas.get(position).getDemand_state();
        String description = infoDatas.get(position).getDescription();
        String address = infoDatas.get(position).getAddress();
        String comment_count = infoDatas.get(position).getComment_count();
        String last_time = infoDatas.get(position).getLast_time();
        int self_demand = infoDatas.get(position).getSelf_demand();
        holder.userNameView.setText(user_name);
        holder.catNameView.setText(cat_name);
        holder.typeButton.setText(state_value);
        holder.timeView.setText(addtime);
        holder.positionView.setText(address);
        holder.curTimeView.setText(last_time);
        holder.commentCountView.setText(comment_count);
        holder.titleView.setText(title);
        // Any self_demand other than 0 shows the delete control, not only 1. Both branches set
        // visibility explicitly, so a recycled row never keeps the previous entry's state.
        if (self_demand == 0) {
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind and captures that bind's position. The host
        // listener field is read at tap time, so a listener registered after binding still
        // receives taps.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemDelClickListener != null) {
                    mOnItemDelClickListener.onItemDelClick(view, position);
                }
            }
        });
        // Only demand_state 2 gets the finished background; every other value gets the other
        // drawable.
        if (demand_state == 2) {
            holder.typeButton.setBackgroundResource(R.drawable.grab_back_finish);
        } else {
            holder.typeButton.setBackgroundResource(R.drawable.grab_back_choose);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole description
        // block instead of leaving an empty line.
        if (!TextUtils.isEmpty(description)) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.contentView.setText(description);
        } else {
            holder.contentLayout.setVisibility(View.GONE);

        }
        // The money string is shown exactly as received, with no formatting applied.
        String money = infoDatas.get(position).getMoney();
        holder.moneyTypeView.setText(money);


    }

    //返回RecyclerView中具体item布局
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the root of grab_list_item are not
        // applied to the row.
        View view = View.inflate(mContext, R.layout.grab_list_item, null);
        MyViewHolder gv = new MyViewHolder(view);
        return gv;
    }

    //添加删除事件接口
    public interface OnItemDelClickListener {
        /**
         * position is the adapter index captured when the row was bound, not looked up at tap
         * time.
         */
        void onItemDelClick(View view, int position);
    }

    //添加删除事件方法
    public void setOnItemDelClickListener(OnItemDelClickListener mOnItemClickListener) {
        this.mOnItemDelClickListener = mOnItemClickListener;
    }

}
