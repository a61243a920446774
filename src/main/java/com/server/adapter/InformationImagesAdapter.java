/*
 * Adapts image and video entries for an AdapterView. Each cell shows a rounded thumbnail from the
 * entry's small URL, plus a play badge for any entry not typed as an image. getView reuses cells
 * through a holder stored in the view tag, so only a newly inflated cell pays for the view
 * lookups.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.Tools.Util;
import com.server.bean.InformationBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class InformationImagesAdapter extends BaseAdapter {
	
	private Context mContext;
	
	List<InformationBean.VideoImgInfo> items;
	
	public InformationImagesAdapter(Context mContext, List<InformationBean.VideoImgInfo> items) {
		this.mContext = mContext;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
		ViewHolder holder = null;
		// A null convertView means no cell is available for reuse, so one is inflated and its
		// holder saved in the tag; otherwise the saved holder is read back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.recycleview_item_images, null);
			holder.imageView = (RoundImageView) convertView.findViewById(R.id.ivImages);
			holder.videoPlay = (ImageView) convertView.findViewById(R.id.ivVideoPlay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String type = items.get(position).getType();
		String url_small = items.get(position).getUrl_small();
		// Only the exact string "image" hides the play badge; null or any other type, such as
		// "video", shows it. Both branches set visibility because a reused cell keeps the previous
		// row's state.
		if ("image".equals(type)) {
			holder.videoPlay.setVisibility(View.GONE);
		} else {
			holder.videoPlay.setVisibility(View.VISIBLE);
		}
		// When this context check fails no load starts, and a reused cell keeps its previous
		// thumbnail.
		if (Util.isValidContextForGlide(mContext)) {
			Glide.with(mContext).load(url_small).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.imageView);
		}
		return convertView;
	}
	
	class ViewHolder {
		public RoundImageView imageView;
		ImageView videoPlay;
	}
	
	private OnItemLongClickListener mOnItemLongClickListener = null;
	
	//define interface
	public static interface OnItemLongClickListener {
		void onItemLongClick(View view, int postion);
	}
	
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.mOnItemLongClickListener = listener;
	}
	
	
}
