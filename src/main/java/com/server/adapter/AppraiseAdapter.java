/*
 * Feeds an AdapterView with evaluation records, one row per Appraise in the list given at
 * construction. getView reuses recycled rows through a holder kept in the view tag. It fills each
 * row with a converted finish time, a category name and an image loaded with Glide.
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

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.Appraise;
import com.landalor.ss.R;

import java.util.List;

public class AppraiseAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public List<Appraise> listUrls;

	public AppraiseAdapter(Context context, List<Appraise> listUrls) {

		this.listUrls = listUrls;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return this.listUrls.size();
	}

	@Override
	public Object getItem(int postition) {
		// Returns the position itself, boxed as an Integer, not the Appraise at it, so callers
		// must index listUrls themselves.
		return postition;
	}

	@Override
	public long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in. Its holder of child views is
		// kept in the view's tag for reuse, and every row is filled from its item.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.appraise_item, parent, false);

				holder.time = (TextView) convertView.findViewById(R.id.tvTime);
				holder.image = (ImageView) convertView.findViewById(R.id.ivImage);
				holder.detail = (TextView) convertView.findViewById(R.id.tvDetail);
				holder.okView = (TextView) convertView.findViewById(R.id.tvOk);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.llllItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row reads the nested data object of its Appraise, and a new image load is started
		// on every call, whether the row is new or reused.
		Appraise.AppraseDataInfo data = listUrls.get(position).getData();
		holder.time.setText(DensityUtil.serverToClientTime(data.getFinish_time()));
		holder.detail.setText(data.getCat_name());
		Glide.with(context).load(data.getHeadimg()).into(holder.image);
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView time,detail,okView;
		RelativeLayout itemLayout;
	}


}
