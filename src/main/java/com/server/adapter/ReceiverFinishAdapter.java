/*
 * Binds finished orders into a RecyclerView. Each row shows the formatted add time, the user's
 * avatar loaded by Glide, the name, the total money, the category and the type value as its state.
 * onBindViewHolder also sets the visibility of the evaluate text and a red point from the return
 * code and state code, and wires the phone area to the OnCallClickListener. onCreateViewHolder
 * registers the adapter as each row's click listener, and onClick reports the position that
 * onBindViewHolder stored in the row tag to the OnItemClickListener. Each listener is optional,
 * and clicks are dropped while it is null.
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

public class ReceiverFinishAdapter extends RecyclerView.Adapter<ReceiverFinishAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener{
	private Context context;
	List<OrderInfo.OrderData> orders;
	public ReceiverFinishAdapter(Context context, List<OrderInfo.OrderData> orders) {
        this.context = context;
        this.orders = orders;
    }



    public int getItemCount() {
        // A null list counts as empty.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder myRollRecyclerViewHolder, final int position) {
    	String addTime = orders.get(position).getAddtime();
		// Converted with serverToClientTime2, not with the serverToClientTime that ReceiverAdapter
		// uses for publish times.
		String time = DensityUtil.serverToClientTime2(addTime);
		String serverName = orders.get(position).getCat_name();
		String user_image = orders.get(position).getHeading();
		String user_name =orders.get(position).getUser_name();
		double user_money = orders.get(position).getMoney();
		myRollRecyclerViewHolder.timeText.setText(time);
		Glide.with(context).load(user_image).into(myRollRecyclerViewHolder.ivIcon);
		myRollRecyclerViewHolder.nameText.setText(user_name);
		// The total is a double joined into the text, so 25 shows as 共:25.0元.
		myRollRecyclerViewHolder.totalMoneyText.setText("共:" + user_money +"元");
		myRollRecyclerViewHolder.categoryText.setText(serverName);
		
		int jingdu = orders.get(position).getState_code();
		String order_status = orders.get(position).getReturn_code();
		String type_value = orders.get(position).getType_value();
		myRollRecyclerViewHolder.stateText.setText(type_value);
		// answerText is hidden on all three branches. Only return code 14 shows pingJiaText; code
		// 19 and every other code hide both. Both visibilities are set on each bind so recycled
		// holders do not carry them over.
		if ("14".equals(order_status)) {
			myRollRecyclerViewHolder.answerText.setVisibility(View.GONE);
			myRollRecyclerViewHolder.pingJiaText.setVisibility(View.VISIBLE);
		} else if ("19".equals(order_status)) {
			myRollRecyclerViewHolder.answerText.setVisibility(View.GONE);
			myRollRecyclerViewHolder.pingJiaText.setVisibility(View.GONE);
		}else{
			myRollRecyclerViewHolder.answerText.setVisibility(View.GONE);
			myRollRecyclerViewHolder.pingJiaText.setVisibility(View.GONE);
		}

		// A state code of exactly 1 shows the red point; any other value hides it.
		if (jingdu == 1) {
			myRollRecyclerViewHolder.redPointImage.setVisibility(View.VISIBLE);
		} else {
			myRollRecyclerViewHolder.redPointImage.setVisibility(View.GONE);
		}
		
		//到人联系方式界面
		myRollRecyclerViewHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is the one captured at this bind. The listener is replaced on every
				// bind, so a recycled holder reports its new row.
				if (mOnCallClickListener != null) {
					mOnCallClickListener.onCallClick(v, position);
				}
			}
		});

        // onClick reads this tag back and casts it to Integer.
        myRollRecyclerViewHolder.itemView.setTag(position);
    }

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			//注意这里使用getTag方法获取数据
			mOnItemClickListener.onItemClick(v,(Integer) v.getTag());
		}
		
	}

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_merchant_finish_item,null);
        MyRollRecyclerViewHolder myRollRecyclerViewHolder = new MyRollRecyclerViewHolder(itemView);
        //将创建的View注册点击事件
        itemView.setOnClickListener(this);
        return myRollRecyclerViewHolder;
    }
	
	/**
	 * Finds the row views once per holder. ivIcon is looked up twice and keeps the ivHead view
	 * from the second lookup.
	 */
	class  MyRollRecyclerViewHolder  extends RecyclerView.ViewHolder{
        public ImageView ivIcon;
		TextView timeText;
		TextView nameText;
		TextView categoryText;
		TextView stateText;
		TextView totalMoneyText;
		LinearLayout phoneLayout;
		TextView answerText;
		TextView pingJiaText;
		ImageView redPointImage;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            nameText = (TextView) view.findViewById(R.id.tvTextName);
            categoryText = (TextView) view.findViewById(R.id.tvCategory);
            stateText = (TextView) view.findViewById(R.id.tvTextState);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            totalMoneyText = (TextView) view.findViewById(R.id.totalMoney);
            phoneLayout = (LinearLayout) view.findViewById(R.id.llUserPhone);
            answerText = (TextView) view.findViewById(R.id.tvAnswer);
            pingJiaText = (TextView) view.findViewById(R.id.tvPingJia);
            redPointImage = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }

    //定义点击事件的接口
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public static interface OnAnswerClickListener {
        void onAnswerClick(View view, int position);
    }
    public static interface OnCallClickListener {
        void onCallClick(View view, int position);
    }
    //定义属性
    private OnCallClickListener mOnCallClickListener = null;
    private OnAnswerClickListener mOnAnswerClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;
    //定义set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setmOnAnswerClickListener(OnAnswerClickListener listener){
    	this.mOnAnswerClickListener = listener;
    }
    /**
     * Must be set for taps on the phone area to do anything.
     */
    public void setmOnCallClickListener(OnCallClickListener listener){
    	this.mOnCallClickListener = listener;
    }

}
