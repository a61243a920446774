/*
 * ListView adapter that shows each category detail's cat_name as the text of a button in a
 * home_star_item_list row, reusing recycled rows through a ViewHolder kept in the view tag.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.server.bean.StarDetailBean;
import com.landalor.ss.R;

import java.util.List;

public class HomeStarItemAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    Context context;
    private List<StarDetailBean.CategoryDetailInfo> datasa;

    public HomeStarItemAdapter(Context context, List<StarDetailBean.CategoryDetailInfo> datasa) {
        super();
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.datasa = datasa;
    }

    @Override
    public int getCount() {
        // datasa must be non-null; the row count follows its size.
        return datasa.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the data entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewhoder = null;
        // A row is inflated and its button looked up only when the list offers no recycled view;
        // recycled rows carry their holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_star_item_list, parent, false);// 关联布局
            // 获取控件对象
            viewhoder = new ViewHolder();
            viewhoder.btnCa = (Button) convertView.findViewById(R.id.btnSao);
            convertView.setTag(viewhoder);
        } else {
            viewhoder = (ViewHolder) convertView.getTag();
        }
        // 获取数据对象
        String cat_name = datasa.get(position).getCat_name();
        // 设置控件显示
        viewhoder.btnCa.setText(cat_name);
        return convertView;
    }

    class ViewHolder {
        public Button btnCa;
    }
}
