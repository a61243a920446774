/*
 * Backs a list or grid view with VoiceSearchInfo entries. getView inflates
 * item_voice_search_adapter only when no recycled cell is passed in, and keeps the found tvCatName
 * TextView in a ViewHolder stored as the cell's tag.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.server.bean.VoiceSearchBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * Grid of the categories a voice search matched, one name per cell.
 */
public class VoiceSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoiceSearchBean.VoiceSearchInfo> infos;

    public VoiceSearchAdapter(Context mContext, List<VoiceSearchBean.VoiceSearchInfo> infos) {
        this.mContext = mContext;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero cells, so the view draws nothing instead of failing on
        // size().
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a cell that has never been drawn; a reused cell already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_voice_search_adapter, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvCatName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled cell still shows the name of the entry
        // it was last bound to.
        holder.nameText.setText(infos.get(position).getCat_name());
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
