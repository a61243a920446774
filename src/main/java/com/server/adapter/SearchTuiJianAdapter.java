/*
 * Shows a list of strings as buttons. Six specific labels get red text and a border background,
 * and all other labels keep the button's default style. The default text colors and background are
 * captured once, when a row is first inflated, and kept in the ViewHolder. This lets a recycled
 * button that showed a highlighted label return to its original look. getView reuses rows through
 * the view tag and applies one of the two styles on every call.
 */
package com.server.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.ArrayList;

public class SearchTuiJianAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list. Null gives zero rows.
     */
    private ArrayList<String> datas;

    public SearchTuiJianAdapter(Context context, ArrayList<String> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        if (convertView == null) {
            h = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.search_tuijian_item, null);
            h.button = (Button) convertView.findViewById(R.id.btnText);
            // Captured before any styling, so these are the layout's own values. Reading them
            // later from a recycled button could pick up the red style instead.
            h.defaultTextColors = h.button.getTextColors();
            h.defaultBackground = h.button.getBackground();
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // position must be within the list's range.
        String data = datas.get(position);

        h.button.setText(data);
        // Exact matches on six labels. With the literal as receiver, a null entry just falls
        // through. All six branches apply the same red text and border background. Any other label
        // gets the button's original text colors and background back.
        if ("家教".equals(data)) {
            h.button.setTextColor(mContext.getResources().getColor(R.color.red));
            h.button.setBackgroundResource(R.drawable.border_line_while);
        } else if ("上门美甲".equals(data)) {
            h.button.setTextColor(mContext.getResources().getColor(R.color.red));
            h.button.setBackgroundResource(R.drawable.border_line_while);
        } else if ("搬家".equals(data)) {
            h.button.setTextColor(mContext.getResources().getColor(R.color.red));
            h.button.setBackgroundResource(R.drawable.border_line_while);
        } else if ("开锁".equals(data)) {
            h.button.setTextColor(mContext.getResources().getColor(R.color.red));
            h.button.setBackgroundResource(R.drawable.border_line_while);
        } else if ("手机维修".equals(data)) {
            h.button.setTextColor(mContext.getResources().getColor(R.color.red));
            h.button.setBackgroundResource(R.drawable.border_line_while);
        } else if ("电脑维修".equals(data)) {
            h.button.setTextColor(mContext.getResources().getColor(R.color.red));
            h.button.setBackgroundResource(R.drawable.border_line_while);
        } else {
            h.button.setTextColor(h.defaultTextColors);
            // The Drawable captured at inflation is set back as the background.
            h.button.setBackgroundDrawable(h.defaultBackground);
        }

        return convertView;
    }

    class ViewHolder {
        Button button;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
    }
}
