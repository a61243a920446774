/*
 * Shows a list of image URLs as rounded thumbnails, with a placeholder while Glide loads them.
 * Unlike the tag-based adapters, each bind attaches fresh click and long-click listeners to the
 * image view. These listeners capture that row's position and forward it to the separately
 * registered item and long-click listeners.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.ArrayList;

public class InformationImagesRecydapter extends RecyclerView.Adapter<InformationImagesRecydapter.MyViewHolder> {
	private Context mContext;
	private ArrayList<String> mDatas;
	private LayoutInflater inflater;
	
	public InformationImagesRecydapter(Context mContext, ArrayList<String> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getItemCount() {
		return mDatas != null ? mDatas.size() : 0;
	}
	
	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		String url_small = mDatas.get(position);
		// The placeholder appears when the load starts, replacing any image a recycled view still
		// holds until the new one arrives.
		Glide.with(mContext).load(url_small).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.imageView);
		// Listeners are replaced on every bind, so the captured position refers to the row last
		// bound to this view.
		holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mOnItemLongClickListener != null) {
					mOnItemLongClickListener.onItemLongClick(holder.imageView, position);
				}
				// Returning false leaves the long press unconsumed, so releasing after a long
				// press also triggers the click listener.
				return false;
			}
		});
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		// The tag is set on the row, but the listeners above take their position from the captured
		// value, not from the tag.
		holder.itemView.setTag(position);
	}
	
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_images, null);
		return new MyViewHolder(view);
	}
	
	class MyViewHolder extends RecyclerView.ViewHolder {
		public RoundImageView imageView;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (RoundImageView) itemView.findViewById(R.id.ivImages);
		}
	}
	
	private OnItemLongClickListener mOnItemLongClickListener = null;
	
	//define interface
	public static interface OnItemLongClickListener {
		void onItemLongClick(ImageView view, int position);
	}
	
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.mOnItemLongClickListener = listener;
	}
	/**
	 * Null until setOnItemClickListener is called; taps on images are ignored until then.
	 */
	private OnItemClickListener mOnItemClickListener = null;
	
	//define interface
	public static interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
}
