/*
 * Shows a list of icon URLs as circular images, loading each one through Glide as a bitmap. Rows
 * use the adapter as their click listener and carry their bound position in the view tag. onClick
 * reads that tag to report the tapped position to the listener set through setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InformationIconAdapter extends RecyclerView.Adapter<InformationIconAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {
	private Context context;
	List<String> icons;
	
	
	public InformationIconAdapter(Context context, List<String> icons) {
		this.context = context;
		this.icons = icons;
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return icons != null ? icons.size() : 0;
	}
	
	@Override
	public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
		String iconUrl = icons.get(position);
		Glide.with(context).load(iconUrl).asBitmap().into(holder.icon);
		// Each bind overwrites the tag, so a recycled view reports the position it currently
		// shows.
		holder.itemView.setTag(position);
	}
	
	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			//注意這裡使用getTag方法獲取preocation
			mOnItemClickListener.onItemClick(v, (int) v.getTag());
		}

	}
	
	@Override
	public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infomation_image_icon, null);
		MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(v);
		v.setOnClickListener(this);
		return holder;
	}
	
	class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
		CircleImageView icon;
		
		public MyRollRecyclerViewHolder(View itemView) {
			super(itemView);
			
			icon = (CircleImageView) itemView.findViewById(R.id.civIcon);
			
		}
	}
	
	/**
	 * Null by default; taps are dropped until setOnItemClickListener supplies a listener.
	 */
	private OnItemClickListener mOnItemClickListener = null;
	
	//define interface
	public static interface OnItemClickListener {
		void onItemClick(View view, int postion);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
}
