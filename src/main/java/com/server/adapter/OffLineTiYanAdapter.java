/*
 * Binds a list of offline service items to RecyclerView rows that show a Glide-loaded image, a
 * name, an id, a price with its unit, the stock and a formatted time. The delete button and the
 * row container report the bound position to the delete and item listeners when those are set.
 * remove() drops an item from the list and tells the RecyclerView which rows moved. The list is
 * held by reference, so the caller and the adapter share the same items.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.LineTiYanBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class OffLineTiYanAdapter extends RecyclerView.Adapter<OffLineTiYanAdapter.MyRollRecyclerViewHolder>  {
	private Context mContext;
	List<LineTiYanBean.LineTiYanInfo> items;
    private OnShangJiaClickListener mOnShangJiaClickListener = null;
    private OnDelClickListener mOnDelClickListener = null;
	private OnItemClickListener mOnItemClickListener = null;
	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}
	public OffLineTiYanAdapter(Context mContext, List<LineTiYanBean.LineTiYanInfo> items) {
		this.mContext = mContext;
		this.items = items;
	}
	/**
	 * Looks up every child view once, when the holder is created, so that binding only has to set
	 * values.
	 */
	class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
		RoundImageView headImage;
		TextView catName,orderId,priceText,stockText,timeText;	
		TextView deleteButton;
		RelativeLayout container;
		public MyRollRecyclerViewHolder(View view) {
			super(view);
			headImage = (RoundImageView) view.findViewById(R.id.ivHead);
			catName = (TextView) view.findViewById(R.id.tvCatName);
			orderId = (TextView) view.findViewById(R.id.tvOrder);
			priceText = (TextView) view.findViewById(R.id.tvMoney);
			timeText = (TextView) view.findViewById(R.id.tvTime);
			stockText = (TextView) view.findViewById(R.id.tvNum);
			deleteButton= (TextView) view.findViewById(R.id.tvDelete);
			container = (RelativeLayout) view.findViewById(R.id.rlRelative);
		}

	}
	public interface OnShangJiaClickListener{
		void onShangJiaClick(View v, int position);
	}
	public interface OnDelClickListener{
		void onDelClick(View v, int position);
	}
	@Override
	public int getItemCount() {
		return items!=null?items.size():0;
	}

	@Override
	public void onBindViewHolder(final MyRollRecyclerViewHolder holder, final int position) {
		// Each field of the item at this position is read for every bind, and the strings go to
		// the views unchanged, except the time, which DensityUtil converts for display.
		String catID = items.get(position).getService_name();
		String orderID = items.get(position).getService_id();
		String price = items.get(position).getService_price();
		String unit = items.get(position).getService_spec();
		String imageUrl = items.get(position).getImage();
		String stockCount = items.get(position).getNum();
		String time1 = DensityUtil.serverToClientTime3(items.get(position).getTime());
		
		// Glide shows the placeholder drawable in the round image view until the image at imageUrl
		// has loaded.
		Glide.with(mContext).load(imageUrl).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.headImage);
		holder.catName.setText(catID);
		holder.orderId.setText(orderID);
		// Price and unit are joined with no separator, so "30" and "/h" give "30/h".
		holder.priceText.setText(price+unit);
		holder.stockText.setText("库存:"+stockCount);
		holder.timeText.setText(time1);
        // The position is fixed when the row is bound. remove() rebinds the rows after the removed
        // one, so they report their new index.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//设置了监听器的话，就运行到监听器的方法中去
                if (mOnDelClickListener != null) {
                	mOnDelClickListener.onDelClick(v, position);
                }			
				}
        });
		// The container click passes the same position that was captured for the delete button
		// when the row was bound.
		holder.container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
                	mOnItemClickListener.onItemClick(v, position);
                }							
			}
		});
	}
	
	
	@Override
	public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// With no parent passed to inflate, the root's layout width and height attributes are not
		// applied, and the row gets the LayoutManager's default layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_line_tiyan_item, null);
		MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
		return holder;
	}
	/**
	 * Index must be within the list or List.remove throws IndexOutOfBoundsException. The removed
	 * row is animated out, and the rows after it are rebound with their new positions.
	 */
	public void remove(int position){
	    items.remove(position);
	    notifyItemRemoved(position);
	    // For 5 items, remove(1) leaves 4, so 4 - 1 = 3 rows, at indexes 1 to 3, are rebound.
	    notifyItemRangeChanged(position, items.size() - position);
	}
	
	/**
	 * Setting a listener replaces the previous one, and passing null stops delete clicks from
	 * being reported.
	 */
	public void setOnDelClickListener(OnDelClickListener listener) {
		this.mOnDelClickListener = listener;
	}
	/**
	 * Replaces any earlier item listener, and passing null means container clicks do nothing.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
	public void setOnShangJiaClickListener(OnShangJiaClickListener listener) {
		this.mOnShangJiaClickListener = listener;
	}
}
