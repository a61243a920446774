/*
 * Lists Recorder1 items with one fixed layout per row. No item data is bound, so every row looks
 * the same and only the number of rows comes from the list.
 */
package com.server.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.server.bean.Recorder1;
import com.landalor.ss.R;

import java.util.List;

public class RecoderAdapter1 extends ArrayAdapter<Recorder1> {

    private LayoutInflater mInflater;
    private int mMinItemWidth;
    private int mMaxItemWidth;

    public RecoderAdapter1(Context context, List<Recorder1> objects) {
        // Uses -1 as the resource id because getView is overridden, so the superclass never
        // inflates rows from it.
        super(context, -1, objects);
        mInflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // The bounds are 80% and 20% of the screen width, truncated; a 720 px wide screen gives
        // 576 and 144.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.8f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.2f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row only when no view can be reused; the empty holder in the tag only marks
        // the view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.detail_recoder_my, parent,
                    false);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    private class ViewHolder {


    }

}
