/*
 * Backs an ExpandableListView with group titles taken from an array and child strings taken from a
 * map keyed by those titles. The group count comes from the map's size, and group i is the title
 * groupTitles[i]; its children are found via childItemsMap.get(groupTitles[i]). Group rows inflate
 * merchant_list_group_item and show the title. Child rows inflate child_shop_layout whenever no
 * view is supplied for reuse. Every index into groupTitles assumes the array is at least as long
 * as the map and that every title used is a key in it; otherwise the lookup yields null and the
 * next call throws.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.wang.avi.R;

import java.util.List;
import java.util.Map;

public class MerchantShopExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    String[] groupTitles;
    /**
     * Maps each group title to its child strings; a title missing from the map makes getChild and
     * getChildrenCount throw NullPointerException.
     */
    Map<String,List<String>> childItemsMap;
    public MerchantShopExpandAdapter(Context context, String[] groupTitles,Map<String,List<String>> childItemsMap) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childItemsMap = childItemsMap;
    }
    class ViewHolder {
        TextView shopNameText;
        TextView groupTopbarText ;
        TextView delText ;
        public ViewHolder(View view){
            // Ids are taken from com.landalor.ss.R by full name, because the imported R is
            // com.wang.avi.R.
            shopNameText= (TextView) view.findViewById(com.landalor.ss.R.id.shop_name);
            groupTopbarText = (TextView) view.findViewById(com.landalor.ss.R.id.item_group_topbar);
            delText = (TextView) view.findViewById(com.landalor.ss.R.id.tvDel);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Example: titles {"A","B"} and map {"A":[x,y], "B":[z]} give getChild(1, 0) = "z".
        return childItemsMap.get(groupTitles[groupPosition]).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The index inside its group serves as the id, so different groups repeat the same child
        // ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View view = convertView;
        // A view is inflated only when none is given for reuse; otherwise the given view is
        // returned.
        if (view == null) {
            view = newChildView(parent,groupPosition,childPosition);
        }
        // 绑定数据
            bindChildView(groupPosition, childPosition, view);
        return view;
    }
    private View newChildView(ViewGroup parent, int groupPosition, int childPosition) {
        View view =  LayoutInflater.from(context).inflate(com.landalor.ss.R.layout.child_shop_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.landalor.ss.R.id.recyImages);
        // Reads the list of groupTitles[0] whatever groupPosition is, and throws if that title is
        // not a key in the map.
        List<String> stringList = childItemsMap.get(groupTitles[0]);
        System.out.println("sdgdasdssgdsdgs"+stringList.toString());
        return view;
    }

    private void bindChildView(int groupPosition, int childPosition, View convertView) {
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Precondition: groupTitles[groupPosition] must be a key in the map.
        return childItemsMap.get(groupTitles[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the boxed position, not the title string.
        return groupPosition;
    }

    @Override
    public int getGroupCount() {

        // The count follows the map, not the array: 2 map entries with 3 titles show only the
        // first 2 titles.
        return childItemsMap.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newGroupView(parent);
        }

        // Binding runs for new and reused views alike, so a recycled group row always shows the
        // title for its current position.
        bindGroupView(groupPosition, view);

        return view;
    }
    /**
     * 产生组View
     *
     * @param parent
     * @return
     */
    private View newGroupView(ViewGroup parent) {
        // Inflated with a null root, so the layout params declared on the XML root are not
        // applied.
        return LayoutInflater.from(context).inflate(com.landalor.ss.R.layout.merchant_list_group_item, null);
    }

    /**
     * 绑定组View数据
     *
     * @param groupPosition
     * @param view
     */
    private void bindGroupView(int groupPosition, View view) {
        // This R is the imported com.wang.avi.R, while the layout inflated in newGroupView comes
        // from com.landalor.ss.R.
        TextView textView = (TextView) view.findViewById(R.id.title);
        // Writes the title at this position; groupPosition is below getGroupCount, which is the
        // map's size.
        textView.setText(groupTitles[groupPosition]);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Declared stable while ids are plain positions.
        return true;
    }
}
