/*
 * Lists recorded clips as rows showing each clip's rounded duration followed by a double quote,
 * reusing row views through a holder kept in the view tag. Pressing a row's delete icon deletes
 * the files under the path given at construction and hides the ListView passed in. It then reports
 * the row's position to the listener set through setOnDelClickListener, if there is one.
 */
package com.server.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.server.Tools.FileUtils;
import com.server.bean.Recorder;
import com.landalor.ss.R;

import java.io.File;
import java.util.List;

public class MyRecoderAdapter extends ArrayAdapter<Recorder> {
	private Context mConx;
	private LayoutInflater mInflater;
	private int mMinItemWidth;
	private int mMaxItemWidth;
	private OnItemDelClickListener onDelClickListener;
	ListView listView;
	String filePath;

	public MyRecoderAdapter(Context context, List<Recorder> datas,
			ListView listview,String filePath) {
		super(context, -1, datas);
		mConx = context;
		mInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// On a 1080-pixel-wide display this gives 864 for the maximum and 216 for the minimum, 80
		// and 20 percent of the width.
		mMaxItemWidth = (int) (outMetrics.widthPixels * 0.8f);
		mMinItemWidth = (int) (outMetrics.widthPixels * 0.2f);
		this.listView = listview;
		this.filePath = filePath;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_recoder_my, parent,
					false);
			holder.timeText = ((TextView) convertView
					.findViewById(R.id.id_recorder_time));
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.id_icon));
			holder.deleteView = ((ImageView) convertView
					.findViewById(R.id.ivDel));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getTime is rounded to the nearest whole number, so 3.6 shows as 4 followed by a double
		// quote.
		holder.timeText.setText(Math.round(getItem(position).getTime()) + "\"");
		// The click listener is set again on every bind, so a recycled row reports the position it
		// shows now, not the one it was created for.
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The deletion uses filePath as a whole, whatever the position, and runs before
				// the list is hidden and the listener is called.
				FileUtils.deleteAllFiles(new File(filePath));
				listView.setVisibility(View.GONE);
				if (onDelClickListener != null) {
					onDelClickListener.onItemDelClick(v, position);
				}
			}
		});
		return convertView;
	}

	public interface OnItemDelClickListener {
		void onItemDelClick(View v, int position);
	}

	public void setOnDelClickListener(OnItemDelClickListener onDelClickListener) {
		this.onDelClickListener = onDelClickListener;
	}

	private class ViewHolder {
		TextView timeText;
		ImageView iconView;
		ImageView deleteView;
	}

}
