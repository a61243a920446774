package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.bean.LocationBean;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of POIs found around a map point (filled by PoiSearchTask). Each row shows the place name
 * and its address. The layout holding the list is shown while there are results and hidden when a
 * search finds none.
 */
public class PoiAdapter extends BaseAdapter {

    private Context context;
    private LinearLayout poiLayout;
    private List<LocationBean> datas = new ArrayList<>();

    public PoiAdapter(Context context, LinearLayout poiLayout) {
        this.context = context;
        this.poiLayout = poiLayout;
    }

    /**
     * Replaces the rows with a new search result.
     */
    public void setData(List<LocationBean> datas) {
        this.datas = datas != null ? datas : new ArrayList<LocationBean>();
        if (poiLayout != null) {
            poiLayout.setVisibility(this.datas.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_poi_adapter, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvPoiTitle);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvPoiAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LocationBean bean = datas.get(position);
        holder.titleText.setText(bean.getTitle());
        holder.addressText.setText(bean.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView titleText;
        TextView addressText;
    }
}
