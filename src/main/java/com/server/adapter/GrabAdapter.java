package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.bean.GrabBean;

import java.util.List;

/**
 * ListView adapter over grab entries. The ViewHolder lists the views a row is expected to contain.
 */
public class GrabAdapter extends BaseAdapter {

    private Context mContext;
    private List<GrabBean.GrabInfo> infoDatas;

    public GrabAdapter(Context context, List<GrabBean.GrabInfo> datas) {
        this.mContext = context;
        this.infoDatas = datas;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty.
        return infoDatas != null ? infoDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GrabInfo at that position. Callers of getItem
        // receive an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView.setTag(null);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    class ViewHolder {
        public LinearLayout llItem;
        public TextView mTextTotalPrice;
        public TextView mTime;
        public TextView mPrice;
        public ImageView imageView;
        public TextView mRquire;
        public TextView mArrive;
        public RelativeLayout mRlBack;
        public ImageView mYuYue;
    }
}
