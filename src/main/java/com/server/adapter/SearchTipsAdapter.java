/*
 * Binds AMap POI search results to two-line rows showing each PoiItem's title and its snippet.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.landalor.ss.R;

import java.util.List;

/**
 * Places found by a POI keyword search: name, and address below it. getItem returns the PoiItem,
 * which the screen hands back as its result.
 */
public class SearchTipsAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiItem> mListTips;

    public SearchTipsAdapter(Context context, List<PoiItem> tipList) {
        this.mContext = context;
        this.mListTips = tipList;
    }

    @Override
    public int getCount() {
        // With no result list, the list view shows no rows.
        return mListTips != null ? mListTips.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the PoiItem object held in the list, so the caller gets every field of the
        // place, not only the two shown.
        return mListTips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once; both TextViews are cached in the tag holder so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_search_tips_adapter, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvTipName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvTipAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem item = mListTips.get(position);
        holder.nameText.setText(item.getTitle());
        // The snippet fills the second line unchanged, with no district prefix added.
        holder.addressText.setText(item.getSnippet());
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView addressText;
    }
}
