/*
 * Lists voice recordings. Each row shows its time, rounded, with a trailing double-quote mark,
 * plus a bar whose width grows with that time. The bar bounds are taken from the screen width
 * once, in the constructor. Tapping a row's delete icon deletes the files under the path given to
 * the constructor and then reports the row position to the OnItemDelClickListener.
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
import android.widget.TextView;

import com.server.Tools.FileUtils;
import com.server.bean.Recorder;
import com.landalor.ss.R;

import java.io.File;
import java.util.List;

public class PostVoiceRecorderAdapter extends ArrayAdapter<Recorder> {
	private LayoutInflater mInflater;
	private int mMinItemWidth;
	private int mMaxItemWidth;
	private Context mConx;
    private String path;
	public PostVoiceRecorderAdapter(Context context, List<Recorder> datas, String path) {
		// Passes -1 as the layout resource; getView is overridden and inflates item_recorder
		// itself, so ArrayAdapter never uses that resource.
		super(context, -1, datas);
		mConx = context;
        this.path = path;
		mInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// The bar width limits are 80% and 20% of the screen width in pixels, for example 576 and
		// 144 on a 720 px wide screen.
		mMaxItemWidth = (int) (outMetrics.widthPixels * 0.8f);
		mMinItemWidth = (int) (outMetrics.widthPixels * 0.2f);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.item_recorder, parent, false);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.id_recorder_time);
			holder.delImage =(ImageView) convertView.findViewById(R.id.ivDel);
			holder.lengthView = convertView.findViewById(R.id.id_recorder_length);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rounds the time to the nearest whole number before appending the quote mark, so a time
		// of 12.6 shows as 13".
		holder.timeText
				.setText(Math.round(getItem(position).getTime()) + "\"");
		ViewGroup.LayoutParams lp = holder.lengthView.getLayoutParams();
		// Width grows by mMaxItemWidth/60 per unit of getTime(), capped at mMaxItemWidth. On 1080 px,
		// time 30 gives 216 + 432 = 648 px, and time 45 or more gives 864 px.
		lp.width = (int) Math.min(mMaxItemWidth, mMinItemWidth + (mMaxItemWidth / 60f * getItem(
				position).getTime()));
        
        holder.delImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same path is deleted whichever row's icon is tapped, and the listener is
				// only told once the files are gone.
				File file = new File(path);
	    		FileUtils.deleteAllFiles(file);
				if (onDelClickListener != null) {
					onDelClickListener.onItemDelClick(v, position);
				}
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView timeText;
		View lengthView;
		ImageView delImage;
	}
	
	private OnItemDelClickListener onDelClickListener;
	public void setOnDelClickListener(OnItemDelClickListener onDelClickListener) {
		this.onDelClickListener = onDelClickListener;
	}



	//define interface
    	public static interface OnItemDelClickListener {
        	void onItemDelClick(View view , int position);
    	}
}
