/*
 * Adapter for a list of top-level categories that shows each name with its icon. The row whose
 * index equals selectItem gets orange text and every other row gets black. It also keeps a per-row
 * Boolean vector that changeState toggles under a single-selection rule and follows with
 * notifyDataSetChanged. getView decides the highlight from selectItem alone.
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
import com.server.bean.ServerCategoryListBean;
import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class ServerCateListAdapter extends BaseAdapter {
    private Context mContext;
    List<ServerCategoryListBean.ServerCategoryListInfo> categories;
    /**
     * Defaults to 0, so the first row is drawn highlighted until setSelectItem stores another
     * index.
     */
    private int selectItem = 0;

    private int lastPosition = -1;//记录上一次选中的图片位置，-1表示未选中
    private Vector<Boolean> vector = new Vector<>();

    /**
     * 切换图片选中或者不选中
     */
    public void changeState(int position) {
        // Clears the last toggled row before flipping this one, so at most one flag is true.
        // Repeating the same position clears it and toggles it back, which leaves it true.
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);//之前选中的设置为false
        vector.setElementAt(!vector.elementAt(position), position);//当前选中的图片切换状态
        lastPosition = position;//赋值给lastPosition，以便下次记录
        notifyDataSetChanged();
    }


    public ServerCateListAdapter(Context context, List<ServerCategoryListBean.ServerCategoryListInfo> categories) {
        this.mContext = context;
        // The loop below reads categories.size(), so the list must be non-null here, although
        // getCount handles null. The vector's size is fixed from this point.
        this.categories = categories;

        //默认不选中
        for (int i = 0; i < categories.size(); i++) {
            vector.add(false);
        }
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean at index i. An index outside the list throws.
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index without refreshing. The new highlight appears once the caller triggers
     * notifyDataSetChanged or the rows are rebound.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.industry_cagory_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tvText);
            holder.iconView = (ImageView) view.findViewById(R.id.ivIconNormal);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.llItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String icon = categories.get(i).getCat_icon();
        String text = categories.get(i).getCat_name();
        holder.nameView.setText(text);
        Glide.with(mContext).load(icon).into(holder.iconView);
        // Both branches set the text colour, so a recycled view loses any highlight from its
        // previous row.
        if (i == selectItem) {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return view;
    }

    class ViewHolder {
        ImageView iconView;
        TextView nameView;
        RelativeLayout itemLayout;
    }
}
