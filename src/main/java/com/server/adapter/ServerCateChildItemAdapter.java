/*
 * Adapter for a grid of child categories in which at most one cell is highlighted at a time. A
 * Vector of flags runs parallel to the item list. changeState flips those flags and requests a
 * redraw, and getView reads the flag at each position to choose the background, the text colour
 * and which of the two icon URLs Glide loads. Nothing here listens for clicks, so callers must
 * call changeState from their own click handling.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.ServerCategoryListBean;
import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class ServerCateChildItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<ServerCategoryListBean.ServerCategoryListChildInfo> childItems;

    /**
     * Holds one selection flag per item, at the same index as childItems. Its size is fixed by the
     * constructor, so a position at or beyond the original list size makes the element accessors
     * throw.
     */
    private Vector<Boolean> vector = new Vector<>();

    private int lastPosition = -1;//记录上一次选中的图片位置，-1表示未选中

    /**
     * 切换图片选中或者不选中
     */
    public void changeState(int position) {
        // Clears the previously toggled cell first, so at most one flag is true. Tapping the same
        // cell again clears it and then toggles it back to true, so it stays selected: with
        // lastPosition 2, changeState(2) leaves element 2 true.
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);//之前选中的设置为false
        vector.setElementAt(!vector.elementAt(position), position);//当前选中的图片切换状态
        lastPosition = position;//赋值给lastPosition，以便下次记录
        notifyDataSetChanged();
    }


    public ServerCateChildItemAdapter(Context context, List<ServerCategoryListBean.ServerCategoryListChildInfo> childItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The loop below reads childItems.size(), so a null list throws here even though getCount
        // tolerates null. Every item starts unselected.
        this.childItems = childItems;
        //默认不选中
        for (int i = 0; i < childItems.size(); i++) {
            vector.add(false);
        }
    }

    @Override
    public int getCount() {
        return childItems != null ? childItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers that need the data must index
        // childItems directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflates and looks up the children only for a fresh row. Recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.industry_grid_header_miss_item, parent, false);

            holder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.backIcon = (ImageView) convertView.findViewById(R.id.ivBack);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.checkBox  = (CheckBox) convertView.findViewById(com.wang.avi.R.id.checkbox);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rlaa);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String icon = childItems.get(position).getCat_icon();
        String icon_select = childItems.get(position).getCat_icon_select();
        String text = childItems.get(position).getCat_name();

        holder.titleText.setText(text);

        // Both branches set the background, the text colour and the icon, so a recycled row never
        // keeps the look of the position it showed before.
        if (vector.elementAt(position)){
            holder.container.setBackgroundResource(R.drawable.btn_bg_orange);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.myWhite));
            Glide.with(context).load(icon_select).asBitmap().into(holder.selectIcon);
        } else {
            holder.container.setBackgroundResource(R.drawable.btn_bg_white_chong);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            Glide.with(context).load(icon).asBitmap().into(holder.selectIcon);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView selectIcon;
        ImageView backIcon;
        TextView titleText;
        CheckBox checkBox;
        RelativeLayout container;
    }
}
