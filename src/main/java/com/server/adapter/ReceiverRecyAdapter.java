/*
 * Shows a list of orders as cards, each with a time, category, avatar, name, total price, state
 * label and unread dot. onCreateViewHolder makes each card root send its taps to this adapter.
 * onBindViewHolder fills the card and stores the row position as the root's tag, and onClick reads
 * that tag back to tell the item listener which row was tapped. The list is stored as given, not
 * copied, so whoever changes it must notify the adapter before the cards change.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class ReceiverRecyAdapter extends RecyclerView.Adapter<ReceiverRecyAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Shared with the caller by reference; a null list gives zero rows, as getItemCount shows.
     */
    List<OrderInfo.OrderData> orderDatas;
    private OnSubmitFinishClickListener mOnSubmitFinishClickListener = null;
    private OnCallClickListener mOnCallClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;


    public ReceiverRecyAdapter(Context context,List<OrderInfo.OrderData> orderDatas){
        this.context=context;
        this.orderDatas=orderDatas;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing on size().
        return  orderDatas!=null?orderDatas.size():0;
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_loading_merchant, null);
        MyRollRecyclerViewHolder rollViewHolder = new MyRollRecyclerViewHolder(view);
        // The root is wired to this adapter once per inflation, so a recycled card keeps the same
        // tap route and only its position tag changes on each bind.
        view.setOnClickListener(this);
        return rollViewHolder;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {
        //添加时间
        String time=orderDatas.get(position).getAddtime();
        // The raw add time goes through the shared time converter before display, which decides
        // the shown format.
        String inTime= DensityUtil.serverToClientTime2(time);

        //分类
        String category=orderDatas.get(position).getCat_name();

        //头像
        String heading = orderDatas.get(position).getHeading();

        //昵称
        String userName=orderDatas.get(position).getUser_name();

        //总价格
        double totalM=orderDatas.get(position).getMoney();




        holder.timeText.setText(inTime);
        Glide.with(context).load(heading).into(holder.ivIcon);
        holder.userName.setText(userName);
        // The price is a double joined into the text, so 12.5 shows as "共:12.5元" and 12 as
        // "共:12.0元".
        holder.totalMoney.setText("共:"+totalM+"元");
        holder.category.setText(category);

        //状态
        String stateCode=orderDatas.get(position).getReturn_code();
        String state_name=orderDatas.get(position).getType_value();

        int state_code =orderDatas.get(position).getState_code();



        // The state text is set only for return codes 9, 10, 11, 12, 13 and 0. For any other code
        // the TextView is cleared.
        if("9".equals(stateCode)){
            holder.stateText.setText(state_name);

        }else if("10".equals(stateCode)){

            holder.stateText.setText(state_name);

        }else if("11".equals(stateCode)){

            holder.stateText.setText(state_name);

        }else if("12".equals(stateCode)){

            holder.stateText.setText(state_name);

        }else if("13".equals(stateCode)){

            holder.stateText.setText(state_name);

        }else if("0".equals(stateCode)){

            holder.stateText.setText(state_name);

        }else{
            // Clearing is needed because cards are recycled; without it a card reused for another
            // order would keep the previous order's label.
            holder.stateText.setText("");
        }

        // Only a state code of 1 shows the red dot; both branches set visibility so a recycled
        // card never keeps a dot from an earlier row.
        if(state_code==1){
            holder.redPoint.setVisibility(View.VISIBLE);
        }else{
            holder.redPoint.setVisibility(View.GONE);
        }




        //点击打电话
        holder.phoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnCallClickListener != null)
                    mOnCallClickListener.onCallClick(v, position);

            }
        });

        // onClick reads this tag back, so it must be set on every bind or a recycled card would
        // report its old row.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            // The tag holds the bound position boxed as an Integer and is cast back here; nothing
            // fires until an item listener is registered.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());}

    }

    /**
     * Looks up the card's child views once per inflation so that binding can reuse them without
     * searching again.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivIcon;
        TextView userName;
        TextView timeText;
        TextView category;
        TextView stateText;
        TextView totalMoney;
        ImageView redPoint;
        LinearLayout phoneLayout;



        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivIcon=(ImageView) itemView.findViewById(R.id.ivHead);
            userName=(TextView) itemView.findViewById(R.id.tvTextName);

            category=(TextView) itemView.findViewById(R.id.tvCategory);
            stateText=(TextView) itemView.findViewById(R.id.tvTextState);
            timeText=(TextView) itemView.findViewById(R.id.tvTime);

            totalMoney=(TextView) itemView.findViewById(R.id.totalMoney);
            phoneLayout=(LinearLayout)itemView.findViewById(R.id.llUserPhone);
            redPoint=(ImageView) itemView.findViewById(R.id.ivRedPoint);

        }
    }

    public void setOnSubmitFinishClickListener(OnSubmitFinishClickListener l) {
        mOnSubmitFinishClickListener = l;
    }

    public interface OnSubmitFinishClickListener {
        public void onSubmitClick(View viw, int position);

    }

    /**
     * Registers the callback for taps on a card's phone area; passing null turns those taps off,
     * because the click handler checks for null first.
     */
    public void setmOnCallClickListener(OnCallClickListener l) {
        mOnCallClickListener = l;
    }

    public interface OnCallClickListener {
        public void onCallClick(View view, int position);

    }

    /**
     * Registers the callback for taps on a whole card; null turns it off the same way.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);

    }

}
