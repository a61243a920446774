/*
 * Shows the current user's own reward records in the same dashang_item rows: avatar, user name,
 * converted reward time and amount. onCreateViewHolder inflates a row and caches its views;
 * onBindViewHolder fills them by position. A null list gives zero rows.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.DaShangBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//我的打赏
public class MerchantDaShangMyAdapter extends RecyclerView.Adapter<MerchantDaShangMyAdapter.MyRollRecyclerViewHolder> {
    private Context context;
    /**
     * Kept by reference from the constructor; every bind reads it by index.
     */
    List<DaShangBean.DaShangMyInfo> myDashangList;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener mOnItemClickListener = null;
    public MerchantDaShangMyAdapter(Context context, List<DaShangBean.DaShangMyInfo> myDashangList) {
        this.context = context;
        this.myDashangList = myDashangList;
    }

    @Override
    public int getItemCount() {
        return myDashangList!=null?myDashangList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder myRollRecyclerViewHolder, int i) {
        // Each getter reads the same element i, which getItemCount keeps inside the list's bounds.
        String imgPath = myDashangList.get(i).getHeadimg();
        String user_name = myDashangList.get(i).getUser_name();
        String time = myDashangList.get(i).getReward_time();//打赏时间
        String money = myDashangList.get(i).getReward_money();//打赏金额
        // The displayed time is whatever DensityUtil.serverToClientTime2 returns for the raw
        // server string.
        String serverTime = DensityUtil.serverToClientTime2(time);//时间转换
        Glide.with(context).load(imgPath).into(myRollRecyclerViewHolder.avatar);
        myRollRecyclerViewHolder.userNameText.setText(user_name);
        myRollRecyclerViewHolder.timeText.setText(serverTime);
        // Amount text is the raw string after "¥ ", e.g. "5" shows as "¥ 5".
        myRollRecyclerViewHolder.moneyText.setText("¥ "+money);
        //将position保存在itemView的Tag中
        myRollRecyclerViewHolder.itemView.setTag(i);
    }


    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's XML layout params;
        // the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashang_item,parent,false);
        MyRollRecyclerViewHolder rollRecyclerViewHolder = new MyRollRecyclerViewHolder(view);
        return rollRecyclerViewHolder;
    }

    /**
     * Caches avatar, name, amount and time views so each rebind only sets values.
     */
    class MyRollRecyclerViewHolder  extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView userNameText ;
        TextView moneyText ;
        TextView  timeText;
        public MyRollRecyclerViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.ivICon);
            userNameText = (TextView) view.findViewById(R.id.tvUserName);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            timeText = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
