/*
 * Shows a list of price strings as buttons, with at most one button highlighted at a time. The
 * caller passes a clicked position to changeState, which updates the per-row flags in vector and
 * redraws the list. getView then paints each button orange or white from that flag. Button clicks
 * are only forwarded to the listener set through setOnItemClickListener, so the caller decides
 * whether to call changeState.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class PingTaiMoneyAdapter extends BaseAdapter {
	private List<String> infoDatas;
	private Context mContext;
	/**
	 * Index of the row selected last, or -1 before the first changeState call; it lets changeState
	 * clear the previous highlight without scanning every flag.
	 */
	private int lastPosition = -1;
	/**
	 * One flag per row, filled with false in the constructor, so it holds one entry for each item
	 * present when the adapter was built.
	 */
	private Vector<Boolean> vector = new Vector<Boolean>();
	
	public PingTaiMoneyAdapter(Context mContext, List<String> infoDatas) {
		this.mContext = mContext;
		this.infoDatas = infoDatas;
		for (int i = 0; i < infoDatas.size(); i++) {
			vector.add(false);
		}
	}
	public void changeState(int position) {
		if (lastPosition != -1) {
			vector.setElementAt(false, lastPosition);
		}
		// Clearing the previous row first keeps at most one flag true. Calling again on the same
		// row leaves it selected: with row 2 selected, its flag is set false and then toggled back
		// to true.
		vector.setElementAt(!vector.elementAt(position), position);
		lastPosition = position;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return infoDatas !=  null ? infoDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.pingtai_money_item, null);
			holder.button= (Button) convertView.findViewById(R.id.btnMoney);
			convertView.setTag(holder);
			
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		String price = infoDatas.get(position);
		holder.button.setText(price);
		// The listener is set again on every bind because a recycled view keeps the one from its
		// last row; it reports the position captured for this bind.
		holder.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(arg0, position);
				}
			}
		});
		if (vector.elementAt(position)) {
			holder.button.setBackgroundResource(R.drawable.btn_bg_orange);
			holder.button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
		}else {
			holder.button.setBackgroundResource(R.drawable.btn_bg_white_chong);
			holder.button.setTextColor(mContext.getResources().getColor(R.color.home_color));
		}
		
		return convertView;
	}
	class ViewHolder {
		Button button;
	}
    	private OnItemClickListener mOnItemClickListener = null;

    	//define interface
        public static interface OnItemClickListener {
            void onItemClick(View view , int position);
        }
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
}
