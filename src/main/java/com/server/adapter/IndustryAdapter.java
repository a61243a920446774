/*
 * Feeds a list of category maps to a list-style view, showing each entry's cat_name text and
 * cat_icon image. The row at selectItem is drawn in orange and every other row in black. Rows are
 * recycled through convertView, with a ViewHolder kept in the view's tag. A Boolean vector sized
 * to the list at construction holds one toggle flag per row; changeState updates it by clearing
 * the previous toggle before flipping the new one, then refreshes the view.
 */
package com.server.adapter;

import android.content.Context;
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

public class IndustryAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, Object>> mlistCategory;
    /**
     * Index of the highlighted row, 0 by default, so the first row starts orange.
     */
    private int selectItem = 0;
    /**
     * One flag per category, sized once in the constructor. Indexes passed to changeState must be
     * below the list size at construction.
     */
    private Vector<Boolean> vector;
    /**
     * -1 means no row has been toggled yet, so changeState has nothing to clear.
     */
    private int lastPosition = -1;

    public IndustryAdapter(Context context, List<Map<String, Object>> mlistCategory) {
        vector = new Vector<>();
        mContext = context;
        this.mlistCategory = mlistCategory;
        for (int i = 0; i < mlistCategory.size(); i++) {
            vector.add(false);
        }
    }

    /**
     * Example: after changeState(2), flag 2 is true. changeState(5) clears 2 and sets 5. Calling
     * changeState(5) again clears 5 and flips it back to true, so repeating the same index keeps
     * it set.
     */
    public void changeState(int i) {
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        vector.setElementAt(!vector.elementAt(i), i);
        lastPosition = i;
        notifyDataSetChanged(); //别忘了这个方法
    }

    @Override
    public int getCount() {
        return mlistCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return mlistCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row view is built only when no recycled view is offered, and its holder rides in
        // the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.industry_cagory_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tvText);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ivIconNormal);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.llItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> item = new HashMap<>();
        item = mlistCategory.get(position);

        // Appending "" turns any map value into text, so a missing key shows as "null".
        viewHolder.text
                .setText(item.get("cat_name") + "");
        String cat_icon = item.get("cat_icon") + "";
        String parent_id = item.get("parent_id") + "";

        Glide.with(mContext).load(cat_icon).into(viewHolder.icon);

        // Color is set in both branches because a recycled view keeps the color from its last row.
        if (position == selectItem) {
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView text;
        RelativeLayout itemLayout;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index; the highlight changes on the next getView, for example after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

}
