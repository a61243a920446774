/*
 * Binds a list of image entries to rows, and each row loads its entry's image URL as a bitmap
 * through Glide. Each row view is created with the adapter itself as its click listener. Binding
 * stores the row position in the view's tag, so onClick reads that tag and passes the view and
 * position to the listener set through setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.bean.InfomationDetailBean;
import com.landalor.ss.R;

import java.util.List;

public class InforMationPersonAdapter extends RecyclerView.Adapter<InforMationPersonAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener{
	private Context context;
	List<InfomationDetailBean.InforMationImageInfo> imageInfos;
	
	
	public InforMationPersonAdapter(Context context, List<InfomationDetailBean.InforMationImageInfo> imageInfos) {
		this.context = context;
		this.imageInfos = imageInfos;
	}
	@Override
	public int getItemCount() {
		// A null list is treated as empty, so no rows are shown instead of failing.
		return  imageInfos != null ? imageInfos.size(): 0;
	}
	
	@Override
	public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
		String imageurl = imageInfos.get(position).getImage();
		Glide.with(context).load(imageurl).asBitmap().into(holder.image);
		// onClick reads this tag back. It must be set on every bind because a recycled view still
		// carries the tag of its previous position.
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
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infomation_image_person, null);
		MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(v);
		v.setOnClickListener(this);
		return holder;
	}
	
	class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		
		public MyRollRecyclerViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.images);
			
		}
	}
	
	/**
	 * Stays null until setOnItemClickListener is called; clicks before then are ignored.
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
