/*
 * Shows category names as buttons with a single selection, tracked in a parallel Vector of flags,
 * one flag per name. changeState clears the previous selection, flips the given position, records
 * it and redraws every row. onBindViewHolder reads the flag to pick the selected or plain
 * background and text color. Button taps only report the position to the listener, so the caller
 * decides whether to call changeState.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class InformationKmAdapter extends RecyclerView.Adapter<InformationKmAdapter.MyViewHolder> {
	
	
	private Vector<Boolean> vector=new Vector<Boolean>();
	private Context mContext;
	private List<String> CatNames;
	/**
	 * -1 means nothing has been selected yet.
	 */
	private int lastPosition=-1;
	
	public InformationKmAdapter(Context mContext, List<String> list) {
		this.mContext = mContext;
		this.CatNames = list;
		// The flags are sized once from the list, so the list must be non-null and keep its
		// length.
		for (int i = 0; i <list.size() ; i++) {
			vector.add(false);
		}
	}
	
	
	
	
	public void changeState(int position){
		if(lastPosition!=-1)
			vector.setElementAt(false,lastPosition);
		// With lastPosition 2, changeState(2) first clears flag 2 and then negates it back to
		// true, so tapping the selected item keeps it selected. changeState(4) clears flag 2 and
		// sets flag 4.
		vector.setElementAt(!vector.elementAt(position),position);
		lastPosition=position;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getItemCount() {
		return CatNames != null ? CatNames.size() : 0;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
	
		holder.kmButton.setText(CatNames.get(position));
		// Both branches set the background and the color, because a recycled button would
		// otherwise keep the look of the row it showed before.
		if (vector.elementAt(position)){
			holder.kmButton.setBackgroundResource(R.drawable.btn_back_post_choose);
			holder.kmButton.setTextColor(mContext.getResources().getColor(R.color.myWhite));
		}else {
			holder.kmButton.setBackgroundResource(R.drawable.btn_background_km);
			holder.kmButton.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		holder.kmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener !=null){
					mOnItemClickListener.onItemClick(v,position);
				}
			}
		});
	}
	
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_km_item, null);
		return new MyViewHolder(view);
	}
	
	public class MyViewHolder extends RecyclerView.ViewHolder {
		Button kmButton;
		public MyViewHolder(View view) {
			super(view);
			kmButton = (Button) view.findViewById(R.id.btnitem);
			
		}
	}
	private InformationKmAdapter.OnItemClickListener mOnItemClickListener = null;
	
	//define interface
	public static interface OnItemClickListener {
		void onItemClick(View view, int postion);
	}
	
	public void setOnItemClickListener(InformationKmAdapter.OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
}
