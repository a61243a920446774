/*
 * Fills a ListView with order rows showing the date converted by DensityUtil, the category
 * published, the money spent, the order number, and a status built from the return code and
 * message. Row views are inflated once and reused through a holder kept in the view tag.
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

public class OrderAdapter extends BaseAdapter {

	List<OrderInfo.OrderData> orders;
	private LayoutInflater mInflater = null;
	Context context;

	public OrderAdapter(Context context, List<OrderInfo.OrderData> orders) {
		this.context = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = orders;
	}

	public int getCount() {
		// orders must not be null, since its size is read directly.
		return orders.size();
	}

	public Object getItem(int position) {
		// Returns the position itself as a boxed Integer, not the order at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public ImageView ivIcon;
		public TextView tvTime;
		public TextView mMoney;
		public TextView tvDetail;
		public TextView mStatus;
		public ImageView ivNext;
		public TextView mOrder;
		public RelativeLayout rlRelative;
	}

	

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// A row is built only when no recycled view is given, and the holder saves the
			// findViewById lookups on later binds.
			convertView = mInflater.inflate(R.layout.tab_order_item, null);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.mMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
			holder.mStatus = (TextView) convertView.findViewById(R.id.tvStatus);
			holder.ivNext = (ImageView) convertView.findViewById(R.id.ivNext);
			holder.mOrder = (TextView) convertView.findViewById(R.id.tvOrder);
			holder.rlRelative = (RelativeLayout) convertView.findViewById(R.id.rlRelative);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The same OrderData is fetched again by position further down, so both reads give the
		// same item.
		OrderInfo.OrderData order = orders.get(position);
		
		String time = DensityUtil.serverToClientTime(orders.get(position).getPubtime());
		
		holder.tvTime.setText("日期 : "+time);
		
		holder.tvDetail.setText("发布了"+order.getCat_name());
		// Money is wrapped in two fixed labels, so 12.5 shows as 花费了12.5元.
		holder.mMoney.setText("花费了"+order.getMoney()+"元");
		String order_type= order.getOrder_type();
		String order_state= order.getOrder_state();
		String de_order= order.getDe_order();
		holder.mOrder.setText("订单号 : "+de_order);
		String return_code = orders.get(position).getReturn_code();
		String return_msg = orders.get(position).getReturn_msg();
		// Codes "1" to "8" show return_msg in parentheses. Any other code, or null, clears the
		// status.
		if("1".equals(return_code)){
			
			// A null return_msg shows as "(null)" because string concatenation turns null into
			// that text.
			holder.mStatus.setText("("+return_msg+")");
		}
		else if("2".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
		}
		else if("3".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
		}
		else if("4".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
		}
		else if("5".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
		}
		else if("6".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
		}
		else if("7".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
		}else if("8".equals(return_code)){
			holder.mStatus.setText("("+return_msg+")");
			
		}
		else{
			// Clearing the text is needed because a reused row would otherwise keep the status of
			// the order it showed last.
			holder.mStatus.setText("");
		}

		return convertView;
	}

	
}
