/*
 * Fills a ListView with orders. Each row shows the formatted publish time, the category as a
 * "published" line, the amount spent, the order number and, for some return codes, the server's
 * return message. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * every bound field is rewritten on each call.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

public class ReceiverAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	List<OrderInfo.OrderData> orders;
	Context context;
	public ReceiverAdapter(Context context,
			List<OrderInfo.OrderData> orders) {
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must be non-null; a null list fails here.
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the order at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view. The holder caches its views
		// in the tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tab_receiver_item, parent, false);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
			holder.ivNext = (ImageView) convertView.findViewById(R.id.ivNext);
			holder.mMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.mStatus = (TextView) convertView.findViewById(R.id.tvStatus);
			holder.mOrder = (TextView) convertView.findViewById(R.id.tvOrder);
			holder.rlRelative = (RelativeLayout) convertView.findViewById(R.id.rlRelative);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String addTime = orders.get(position).getPubtime();
		// The raw publish time from the server is converted by DensityUtil.serverToClientTime
		// before it is shown.
		String time = DensityUtil.serverToClientTime(addTime);
		holder.tvTime.setText(time);
		String serverName = orders.get(position).getCat_name();
		holder.tvDetail.setText("发布了 " + serverName);
		// The amount is joined as getMoney returns it, so 30.5 shows as 花费了30.5元.
		holder.mMoney.setText("花费了" + orders.get(position).getMoney() + "元");
		String user_type = orders.get(position).getOrder_type();
		String de_order = orders.get(position).getDe_order();
		holder.mOrder.setText("订单号:" + de_order);
		String order_status = orders.get(position).getReturn_code();
		String afterStatus = orders.get(position).getReturn_msg();
		// Return codes 9 to 13 all show the server's return message in parentheses. Any other code
		// clears mStatus here.
		if(("9").equals(order_status)){
			holder.mStatus.setText("("+afterStatus+")");
		}else if(("10").equals(order_status)){
			holder.mStatus.setText("("+afterStatus+")");
		}else if(("11").equals(order_status)){
			holder.mStatus.setText("("+afterStatus+")");
		}else if(("12").equals(order_status)){
			holder.mStatus.setText("("+afterStatus+")");
		}else if(("13").equals(order_status)){
			holder.mStatus.setText("("+afterStatus+")");
		}else{
			// Clearing is needed because a recycled row may still show the status text of the
			// order it held before.
			holder.mStatus.setText("");
		}
		
		return convertView;
	}

	/**
	 * Caches the row's views so each is looked up only once per inflated row.
	 */
	class ViewHolder {
		public ImageView ivIcon;
		public TextView tvTime;
		public TextView tvDetail;
		public TextView mMoney;
		public TextView mStatus;
		public TextView mOrder;
		public ImageView ivNext;
		public RelativeLayout rlRelative;

	}
}
