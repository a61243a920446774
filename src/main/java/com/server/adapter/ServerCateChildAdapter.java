/*
 * Lists category sections, each with a title and a grid of its child categories, and reports taps
 * on grid cells as a section index and child index pair. getView reuses the section row through
 * its tag. On every call it builds a new ServerCateChildItemAdapter for the child list and sets
 * it, plus a fresh click listener, on the grid. The outer click listener is optional and is
 * checked for null only when a cell is tapped.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.server.bean.ServerCategoryListBean;
import com.server.widget.MyGridView;
import com.landalor.ss.R;

import java.util.List;

public class ServerCateChildAdapter extends BaseAdapter {

    /**
     * The caller's list. Null counts as empty.
     */
    List<ServerCategoryListBean.ServerCategoryListInfo> categories;
    private Context mContext;
    private LayoutInflater inflater;

    public Context getmContext() {
        return mContext;
    }

    public ServerCateChildAdapter(Context mContext, List<ServerCategoryListBean.ServerCategoryListInfo> categories) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The section and its child list come from the same position, which must be within range.
        ServerCategoryListBean.ServerCategoryListInfo info = categories.get(position);
        final List<ServerCategoryListBean.ServerCategoryListChildInfo> child = categories.get(position).getChild();

        ViewHolder h = null;
        if (view == null) {
            h = new ViewHolder();
            // The row is inflated against the parent without attaching to it, so the layout's own
            // parameters take effect.
            view = inflater.inflate(R.layout.industry_content_miss_item, viewGroup,false);
            h.gridView = (MyGridView) view.findViewById(R.id.category_right_gdvv);
            h.titleView = (TextView) view.findViewById(R.id.tvTitle);
            view.setTag(h);
        } else {
            h = (ViewHolder) view.getTag();
        }

        h.titleView.setText(info.getCat_name());
        // A new child adapter on every bind keeps the grid showing this section's children even
        // when the row view is recycled from another section.
        ServerCateChildItemAdapter adapter = new ServerCateChildItemAdapter(mContext, child);
        h.gridView.setAdapter(adapter);

        // Reports the outer section position and the tapped cell index i together with the tapped
        // cell view, so the listener can tell which child of the section was tapped.
        h.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view, position, i);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView titleView;
        MyGridView gridView;
    }
    //点击事件处理
    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int childPosition);
    }
    /**
     * Can be called after the list is shown, because the listener field is read only at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
