/*
 * Lists recorded clips, showing each clip's length rounded to a whole number and followed by a
 * double quote mark, with a delete icon in every row. Tapping delete passes the row position to a
 * callback that the hosting screen registers. This adapter does not remove anything itself. Rows
 * are inflated once and reused through a holder kept in the view's tag.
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

import com.server.bean.Recorder;
import com.landalor.ss.R;

import java.util.List;

public class RecoderAdapter extends ArrayAdapter<Recorder> {

    private OnItemDelClickListener onDelClickListener;
    private Context mConx;
    private LayoutInflater mInflater;
    private int mMinItemWidth;
    private int mMaxItemWidth;

    public RecoderAdapter(Context context, List<Recorder> objects) {
        // The resource id is -1 because getView is overridden, so the superclass never inflates
        // rows from it.
        super(context, -1, objects);
        mConx = context;
        mInflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // The bounds are 80% and 20% of the screen width in pixels, truncated; a 1080 px wide
        // screen gives 864 and 216.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.8f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.2f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_recoder_my, parent,
                    false);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.id_recorder_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.id_icon);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivDel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The length is rounded to the nearest whole value, so 3.6 shows as 4" and 3.4 as 3".
        holder.timeText.setText(Math.round(getItem(position).getTime()) + "\"");
        // The listener is replaced on each call and captures this call's position, so a reused row
        // reports its current index.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelClickListener != null) {
                    onDelClickListener.onItemDelClick(v, position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView timeText;
        ImageView icon;
        ImageView deleteIcon;
    }

    public void setOnDelClickListener(OnItemDelClickListener onDelClickListener) {
        // Passing null turns delete taps off, because the click handler checks for null.
        this.onDelClickListener = onDelClickListener;
    }

    public static interface OnItemDelClickListener {
        public void onItemDelClick(View view, int pos);
    }

}
