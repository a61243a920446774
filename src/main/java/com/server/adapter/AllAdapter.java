/*
 * Fills a ListView-style list with orders from OrderInfo.OrderData rows, reusing inflated rows
 * through a ViewHolder kept in each view's tag. Each row shows the publish time converted by
 * DensityUtil.serverToClientTime, the category name, the cost and the order number. It then picks
 * a status icon and a bracketed message from the return code. The adapter keeps the caller's list
 * by reference, so its count and contents follow that list.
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

public class AllAdapter extends BaseAdapter {

	/**
	 * Fetched from the context's system service once in the constructor; getView inflates every
	 * new row with it.
	 */
	private LayoutInflater mInflater = null;
	Context context;
	private List<OrderInfo.OrderData> datasa;
	public AllAdapter(Context context,List<OrderInfo.OrderData> datasa) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
        this.datasa=datasa;
	}

	@Override
	public int getCount() {
		// Reads the backing list directly; after the caller changes that list, the ListView picks
		// up the change only once notifyDataSetChanged is called.
		return datasa.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the OrderData, so code calling getItem
		// gets the index and has to look up datasa itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A null convertView means there is no row to recycle. The code inflates with the parent
		// and attachToRoot false, so the row gets the parent's layout params without being added
		// to it. It then looks up every child once and stores the holder in the tag. Otherwise the
		// tag returns the holder made earlier for that view.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tab_all_item, parent, false);
			vh.ivIcon =(ImageView) convertView.findViewById(R.id.iv_icon);
			vh.mMoney=(TextView)convertView.findViewById(R.id.tvMoney);
			vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			vh.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
			vh.ivNext = (ImageView) convertView.findViewById(R.id.ivNext);
			vh.mStatus=(TextView) convertView.findViewById(R.id.tvStatus);
			vh.mOrder=(TextView)convertView.findViewById(R.id.tvOrder);
			vh.rlRelative=(RelativeLayout) convertView.findViewById(R.id.rlRelative);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		String pub_time = DensityUtil.serverToClientTime(datasa.get(position).getPubtime());
		vh.tvTime.setText(pub_time);
	    vh.tvDetail.setText(datasa.get(position).getCat_name());
		datasa.get(position).getOrder_type();
        datasa.get(position).getOrder_state();
        String order_order = datasa.get(position).getDe_order();
        double money = datasa.get(position).getMoney();
        // money is a double, so concatenation uses Java's double formatting: 12.5 shows as 花费12.5元
        // and 30 shows as 花费30.0元.
        vh.mMoney.setText("花费"+money+"元");
        vh.mOrder.setText("订单号:"+order_order);
		String return_code = datasa.get(position).getReturn_code();
		String return_msg = datasa.get(position).getReturn_msg();
		// Codes 1–8 use order_point_o, 9–13 receiver and 14–15 dissenison, always with the message
		// in parentheses. equals on the literal keeps a null code from throwing. A null code or
		// one outside 1–15 clears both views, so a recycled row shows no earlier order's status.
		if ("1".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("2".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("3".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("4".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("5".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("6".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("7".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("8".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.order_point_o);
		}else if ("9".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.receiver);
		}else if ("10".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.receiver);
		}else if ("11".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.receiver);
		}else if ("12".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.receiver);
		}else if ("13".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.receiver);
		}else if ("14".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.dissenison);
		}else if ("15".equals(return_code)){
			vh.mStatus.setText("("+return_msg+")");
			vh.ivIcon.setImageResource(R.mipmap.dissenison);
		}else {
			vh.mStatus.setText("");
			vh.ivIcon.setImageDrawable(null);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so that getView calls findViewById only when a row is first
	 * inflated; ivNext and rlRelative are looked up but getView sets nothing on them.
	 */
	class ViewHolder {
		public TextView mStatus;
		public ImageView ivIcon;
		public TextView tvTime;
		public TextView tvDetail;
		public ImageView ivNext;
		public TextView mMoney;
		public TextView mOrder;
		public RelativeLayout rlRelative;
	}

}
