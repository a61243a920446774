/*
 * Lists address entries, each a HashMap holding name and address strings, as two-line rows.
 * getView reuses a recycled row when one is passed in. It keeps the row's two text views in a
 * ViewHolder stored as the view's tag, then sets the name and address for the position.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landalor.ss.R;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<HashMap<String, String>> addressData;


    public SearchAdapter(Context context, List<HashMap<String, String>> addressData) {

        this.layoutInflater = LayoutInflater.from(context);
        this.addressData = addressData;
    }

    @Override
    public int getCount() {

        // The size is read directly, so the list must be non-null.
        return addressData.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the whole map for the row, so a caller can read any of its keys for the selected
        // entry.
        return addressData.get(position);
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
            convertView = layoutInflater.inflate(R.layout.app_list_item_poi, null);
            h.nameView = (TextView) convertView.findViewById(R.id.address);
            h.addressView = (TextView) convertView.findViewById(R.id.addressDesc);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // A map without either key passes null to setText, and the text view then shows nothing
        // for that line.
        h.nameView.setText(addressData.get(position).get("name"));
        h.addressView.setText(addressData.get(position).get("address"));

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView addressView;
    }
}
