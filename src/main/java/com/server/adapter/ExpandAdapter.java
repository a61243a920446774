/*
 * Drives an expandable list of shops in which each group row shows a shop name with a delete
 * control and holds exactly one child row. That child row hosts a SubListView whose SubListAdapter
 * lists every item of the group, with a footer that holds a total and a pay button. Tapping an
 * item makes it the only checked item in its group and recomputes the footer total from its price
 * and the chosen count. Group data and child data are parallel lists indexed by group position,
 * and both kinds of map use the key "shopName".
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.server.bean.ServerShoppChildBean;
import com.server.shoppingcart.OnClickListenterModel;
import com.server.widget.SubListView;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private OnItemDeleteClickListener mOnItemDeleteClickListener = null;
    List<Map<String, Object>> groupDatas; // 分组list
    /**
     * childDatas.get(g) must exist for every group index g that groupDatas provides.
     */
    List<List<Map<String, ServerShoppChildBean>>> childDatas; // 子条目list
    /**
     * Points at the child list of the group whose child view was built most recently.
     */
    List<Map<String, ServerShoppChildBean>> selectedChildren;
    List<ServerShoppChildBean> childBeans = new ArrayList<ServerShoppChildBean>();

    public ExpandAdapter(Context context,List<Map<String, Object>> groupDatas, List<List<Map<String, ServerShoppChildBean>>> childDatas) {
        this.context=context;
        this.groupDatas=groupDatas;
        this.childDatas=childDatas;
        isCheck.clear();
    }

    @Override
    public int getGroupCount() {
        return groupDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, because that single row holds the whole sub list, so
        // childPosition is 0 in the calls below.
        return 1;
    }
    @Override
    public Object getGroup(int groupPosition) {
        return groupDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childDatas.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are group or child indexes, and the list is told they are stable.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
        // Group rows are reused. bindGroupView sets the name and a new delete listener each time,
        // so the captured position matches the group now shown.
        if (convertView == null) {
            convertView = newGroupView(parent);
        }
        bindGroupView(groupPosition, convertView);
        return convertView;
    }
    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {
        // The sub list and its adapter are set up on every call, so a reused view never keeps
        // another group's children; bindChildView is empty.
        convertView = newChildView(parent, groupPosition, childPosition);
        bindChildView(groupPosition, childPosition, convertView);
        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void  bindChildView(int groupPosition, int childPosition, View convertView) {
    }

    private View newGroupView(ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_group_item, null);
        return convertView;
    }

    private View newChildView(ViewGroup parent, int groupPosition, int childPosition) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.child_layout, null);
        SubListView subListView = (SubListView) convertView.findViewById(R.id.sublistview);
        View view = LayoutInflater.from(context).inflate(R.layout.foot_layout_sublist, null);
        final TextView mMoney= (TextView) view.findViewById(R.id.mMoney);
        final Button btnGoPay= (Button) view.findViewById(R.id.btnGoPay);
        subListView.addFooterView(view);
        final List<Map<String, ServerShoppChildBean>> childList = childDatas.get(groupPosition);
        selectedChildren=childDatas.get(groupPosition);




        final  SubListAdapter subAdapter = new SubListAdapter(context, childList,mMoney,btnGoPay);
        subListView.setAdapter(subAdapter);
        subAdapter.setOnClickListenterModel(new OnClickListenterModel() {
            @Override
            public void onItemClick(boolean isChange, View view, int position,String count) {
                // Every item in the group is unchecked before the tapped one is checked, so at
                // most one item per group is checked.
                for (int i=0;i<childList.size();i++){
                    childList.get(i).get("shopName").setIscheck(false);
                }
                childList.get(position).get("shopName").setIscheck(true);
                String service_price=childList.get(position).get("shopName").getService_price();
                String service_spec=childList.get(position).get("shopName").getService_spec();
                // count must parse as an int and service_price as a double, or parsing throws. For
                // example, price "12.5" and count "3" give 37.5, which is shown as "37.5" followed
                // by service_spec.
                int shopCount=Integer.parseInt(count);
                double shopMoney=Double.parseDouble(service_price)*shopCount;
                mMoney.setText(shopMoney+service_spec);
                // Redraws the sub list so the checked states set above become visible.
                subAdapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /** 设置Group的bindView*/
    private void bindGroupView(final int groupPosition, View convertView) {
        TextView group_shop_name= (TextView) convertView.findViewById(R.id.shop_name);
       TextView tvDel= (TextView) convertView.findViewById(R.id.tvDel);
        // The group map's "shopName" value must be non-null because toString is called on it.
        group_shop_name.setText(groupDatas.get(groupPosition).get("shopName").toString());
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemDeleteClickListener!=null){
                    // Only the group position is passed on, and nothing is removed here, so the
                    // caller updates groupDatas and refreshes the list.
                    mOnItemDeleteClickListener.onItemDeleteClick(v,groupPosition);
                }
            }
        });
    }
    /** 接口回调 */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int Position);}

    public   void  setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        mOnItemDeleteClickListener = listener;
    }

    /** 父条目的ViewHolder */
    class ViewHolder {
        TextView shopNameView,topbarView,deleteView;
        public ViewHolder(View view) {
            shopNameView = (TextView) view.findViewById(R.id.shop_name);
            topbarView = (TextView) view.findViewById(R.id.item_group_topbar);
            deleteView= (TextView) view.findViewById(R.id.tvDel);
        }
    }

    private List<Boolean> isCheck = new ArrayList<Boolean>();
}
