/*
 * Binds address-search tips from the AMap services library to two-line rows: the tip's name on
 * top, and its district and address joined below.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.landalor.ss.R;

import java.util.List;

/**
 * Input tips of the address search: name, and district plus address below it. getItem returns the
 * Tip, which the screen hands back as its result.
 */
public class InputTipsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tip> mListTips;

    public InputTipsAdapter(Context context, List<Tip> tipList) {
        this.mContext = context;
        this.mListTips = tipList;
    }

    @Override
    public int getCount() {
        // No tip list means no rows.
        return mListTips != null ? mListTips.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListTips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row's two TextViews are found once at inflation and kept in the tag holder for
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_input_tips_adapter, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvTipName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvTipAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Tip tip = mListTips.get(position);
        holder.nameText.setText(tip.getName());
        // Null parts become empty strings because string concatenation would otherwise print the
        // word null; with district 朝阳区 and a null address, the second line reads 朝阳区.
        String district = tip.getDistrict() != null ? tip.getDistrict() : "";
        String address = tip.getAddress() != null ? tip.getAddress() : "";
        // The two parts are joined with no separator, so district D and address A give DA.
        holder.addressText.setText(district + address);
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView addressText;
    }
}
