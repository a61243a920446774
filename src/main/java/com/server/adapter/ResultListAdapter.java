/*
 * Feeds a list widget with the category names of SearchInfo results, one text row per entry.
 * getView inflates item_search only when no recycled view is given. It caches the text view in a
 * ViewHolder stored as the view's tag, then sets the cat_name for the position.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.server.bean.SearchBean;
import com.landalor.ss.R;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {
    private Context context;
    private List<SearchBean.SearchInfo> searchInfos;
    public ResultListAdapter(Context context,List<SearchBean.SearchInfo> searchInfos) {
        this.context = context;
        this.searchInfos = searchInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return searchInfos!=null?searchInfos.size():0;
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
        ViewHolder viewHolder = null;
        // convertView is null only when there is no row to recycle. Otherwise the cached holder
        // comes back from the view's tag, so the text view is not looked up again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search, null);
            viewHolder.tvCourseName = (TextView) convertView.findViewById(R.id.contentTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must lie within searchInfos.
        String cat_name = searchInfos.get(position).getCat_name();
        System.out.println("afaafaafa"+cat_name);

        viewHolder.tvCourseName.setText(cat_name);

        return convertView;
    }

    class ViewHolder {
        public TextView tvCourseName;
    }
}
