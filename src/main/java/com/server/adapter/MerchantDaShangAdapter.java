/*
 * Binds a list of reward records (avatar URL, user name, reward time, amount) into dashang_item
 * rows of a RecyclerView. onCreateViewHolder inflates a row, caches its four views in a holder and
 * makes the adapter itself the row's click listener. onBindViewHolder fills the views by position
 * and stores that position as the row's tag. onClick reads the tag back and passes it to the
 * listener given through setOnItemClickListener, if one was set; a null list shows no rows.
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
import com.server.bean.MerChantShopBean;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//奖赏记录
public class MerchantDaShangAdapter  extends RecyclerView.Adapter<MerchantDaShangAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept as passed in, not copied; getItemCount and onBindViewHolder both read it directly.
     */
    List<MerChantShopBean.DataBean.DaShangInfo> dashangList;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Stays null until setOnItemClickListener is called; until then onClick does nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public MerchantDaShangAdapter(Context context, List<MerChantShopBean.DataBean.DaShangInfo> dashangList) {
        this.context = context;
        this.dashangList = dashangList;
    }

    @Override
    public int getItemCount() {
        return dashangList!=null?dashangList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder myRollRecyclerViewHolder, int i) {
        // i is always below getItemCount, so the list is non-null whenever a row is bound.
        String imgPath = dashangList.get(i).getHeadimg();
        String user_name = dashangList.get(i).getUser_name();
        String time = dashangList.get(i).getReward_time();
        String money = dashangList.get(i).getReward_money();
        String serverTime = DensityUtil.serverToClientTime2(time);//时间转换
        Glide.with(context).load(imgPath).into(myRollRecyclerViewHolder.avatar);
        myRollRecyclerViewHolder.userNameText.setText(user_name);
        myRollRecyclerViewHolder.timeText.setText(serverTime);
        // The amount string is shown as sent, after a yuan sign and a space, e.g. "12.5" becomes
        // "¥ 12.5"; no number formatting is applied.
        myRollRecyclerViewHolder.moneyText.setText("¥ "+money);
        //将position保存在itemView的Tag中，以便点击时进行获取
        myRollRecyclerViewHolder.itemView.setTag(i);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored by onBindViewHolder, so the cast unboxes the row's
        // position at its last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashang_item,parent,false);
        MyRollRecyclerViewHolder rollRecyclerViewHolder = new MyRollRecyclerViewHolder(view);
        // Every row shares this one listener; only the tag set at bind time tells the rows apart.
        view.setOnClickListener(this);
        return rollRecyclerViewHolder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Looks each child view up once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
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
