/*
 * Shows each category name string as a text row, one row per list entry, with each row id equal to
 * its position. The list is kept by reference, so changes made to it appear once the adapter is
 * notified.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalor.ss.R;

import java.util.List;

public class InformationCatNameAdapter extends RecyclerView.Adapter<InformationCatNameAdapter.MyViewHolder> {
	
	
	private List<String> CatNames;
	private Context mContext;
	
	public InformationCatNameAdapter(Context mContext, List<String> list) {
		this.mContext = mContext;
		this.CatNames = list;
	}
	
	@Override
	public int getItemCount() {
		return CatNames != null ? CatNames.size() : 0;
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes if entries are inserted or removed before it.
		return position;
	}
	
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		for (int i = 0; i < CatNames.size(); i++) {
			
			// The row text is the entry at position with surrounding whitespace trimmed; a null
			// entry would throw here.
			String catname = CatNames.get(position).trim();
			holder.textView.setText(catname);
		}
		
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infomation_item_catname, parent, false);
		
		return new MyViewHolder(view);
	}
	
	public class MyViewHolder extends RecyclerView.ViewHolder {
		
		TextView textView;
		
		public MyViewHolder(View view) {
			super(view);
			textView = (TextView) view.findViewById(R.id.tvText);
			
		}
	}
}
