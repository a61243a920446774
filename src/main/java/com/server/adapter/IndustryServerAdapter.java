/*
 * Backs a list of category rows built from maps, showing each row's name and icon and colouring
 * the name orange for the row marked selected. changeState keeps at most one flag set by clearing
 * the last clicked row before toggling the new one. It then refreshes the list so getView repaints
 * the colours.
 */
package com.server.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landalor.ss.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class IndustryServerAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map<String, Object>> mlistCategory;
    private int selectItem = 0;
    private View view;
    /**
     * Selection flags sized once from the list at construction, so positions must stay below that
     * original size.
     */
    private Vector<Boolean> vector = new Vector<>();
    private int lastPosition = -1;
    public IndustryServerAdapter(Context context, List<Map<String, Object>> list) {
        mContext = context;
        mlistCategory = list;
        for (int i = 0; i < mlistCategory.size(); i++) {
            vector.add(false);
        }
    }

    /**
     * Example: clicking row 2 then row 5 leaves only row 5 set; clicking row 5 again clears it and
     * toggles it back, so it stays set.
     */
    public void changeState(int position) {
        if (lastPosition != -1) {
            vector.setElementAt(false, lastPosition);
        }
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlistCategory.size();
    }

    @Override
    public Object getItem(int i) {
        return mlistCategory.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view brings its holder back from its tag, so the child lookups run only for
        // newly inflated rows.
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.industry_cagory_item, null);
            viewHolder.nameView = view.findViewById(R.id.tvText);
            viewHolder.iconView = view.findViewById(R.id.ivIconNormal);
            viewHolder.itemLayout = view.findViewById(R.id.llItem);
            view.setTag(viewHolder);
        } else {
            viewHolder  = (ViewHolder) view.getTag();
        }
        Map<String, Object> map = new HashMap<>();
        map = mlistCategory.get(i);
        // String concatenation turns a missing value into the text "null" rather than failing.
        viewHolder.nameView.setText(""+map.get("cat_name"));
        String cat_icon = ""+map.get("cat_icon");
        String parent_id = ""+map.get("parent_id");
        Log.e("cat_icon",""+map.get("cat_icon"));


        Glide.with(mContext).load(cat_icon).into(viewHolder.iconView);
        if (vector.elementAt(i)) {
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return view;
    }

    class ViewHolder {
        TextView nameView;
        ImageView iconView;
        RelativeLayout itemLayout;
    }

    /**
     * selectItem is stored separately and affects neither the flags nor the colours.
     */
    public void setSelectItem(int i) {
        selectItem = i;
    }

    public int getSelectItem() {
        return selectItem;
    }

}
