/*
 * Shows a shopping cart kept in two local databases as an expandable list, with one group per shop
 * and its service items as children, and lets the user delete a whole shop. initData2 wires the
 * back button and calls showData, which reads all rows and builds groupData and childData in
 * shopList order. It then hands them to showExpandData, which sets up the adapter. The adapter's
 * delete callback opens exitDiglog, which removes the shop from both databases and from the three
 * parallel lists, then broadcasts its su_id.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.ExpandAdapter;
import com.server.bean.ServerShoppChildBean;
import com.server.db.MyDataChildDao;
import com.server.db.MyDataDao;
import com.server.db.ServerShoppBean;
import com.server.widget.MyAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationShopCardActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.cart_expandablelistview)
    ExpandableListView cartListView;
    ArrayList<ServerShoppBean> shopList;
    ArrayList<ServerShoppChildBean> childList;
    ExpandAdapter expandAdapter;
    /**
     * groupData and childData are index-aligned with shopList: entry i of each describes shop i,
     * so a removal has to hit all three at the same position.
     */
    List<Map<String, Object>> groupData = new ArrayList<>();
    List<List<Map<String, ServerShoppChildBean>>> childData = new ArrayList<>();
    /**
     * Action of the broadcast sent after a shop is deleted; a receiver has to register for this
     * exact string to hear it.
     */
    public final static String action = "djtyttkighdfdfdfhsdfs";

    /**
     * position is the adapter's group index and also indexes shopList, since both were filled in
     * the same loop of showData.
     */
    private void exitDiglog(final int position) {
        new MyAlertDialog(context).builder().setTitle("温馨提示").setMsg("确认删除商品？").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored shop row whose name equals the chosen shop's name, so rows
                // sharing that name are removed as well.
                for (int i = 0; i < shopList.size(); i++) {
                    String curr_ShopName = shopList.get(position).getShop_name();
                    if (shopList.get(i).getShop_name().equals(curr_ShopName)) {
                        MyDataDao.getInstance(context).delete(shopList.get(i).getShop_name());
                    }
                }
                // Child rows are matched to the shop by shop name here, while showData groups them
                // by su_id.
                for (int j = 0; j < childList.size(); j++) {
                    String cur_name = shopList.get(position).getShop_name();
                    String chid_name = childList.get(j).getShop_name();
                    String service_name = childList.get(j).getService_name();
                    if (chid_name.equals(cur_name)) {
                       MyDataChildDao.getInstance(context).delete(service_name);
                    }
                }

                groupData.remove(position);
                childData.remove(position);
                expandAdapter.notifyDataSetChanged();
                // su_id is read before shopList.remove, because afterwards position would point at
                // the next shop or past the end.
                String su_id = shopList.get(position).getSu_id();
                shopList.remove(position);
                //广播通知更新
                Intent intent = new Intent(action);
                intent.putExtra("su_id", su_id);
                sendBroadcast(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void showData() {
        shopList = MyDataDao.getInstance(context).queryAll();
        childList = MyDataChildDao.getInstance(context).queryAll();
        // For each shop, scans all children and keeps those with the same su_id. A shop with no
        // children still gets an empty list, so childData stays aligned with groupData.
        for (int i = 0; i < shopList.size(); i++) {
            Map<String, Object> group = new HashMap<>();
            group.put("shopName", shopList.get(i).getShop_name());
            String cur_su_id = shopList.get(i).getSu_id();
            groupData.add(group);
            List<Map<String, ServerShoppChildBean>> childs = new ArrayList<>();
            for (int j = 0; j < childList.size(); j++) {
                if (cur_su_id.equals(childList.get(j).getSu_id())) {
                    Map<String, ServerShoppChildBean> child = new HashMap<>();
                    child.put("shopName", childList.get(j));
                    childs.add(child);
                }
            }
            childData.add(childs);
        }
        if (shopList != null) {
            showExpandData(groupData, childData);
        }
    }

    private void showExpandData(List<Map<String, Object>> groupDate, List<List<Map<String, ServerShoppChildBean>>> childData) {
        expandAdapter = new ExpandAdapter(context, groupDate, childData);
        cartListView.setAdapter(expandAdapter);
        // Right after setAdapter no group is expanded, so the visible row count equals the number
        // of groups; the bound is fixed before expanding changes it.
        int groupCount = cartListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            cartListView.expandGroup(i);
        }
        expandAdapter.setOnItemDeleteClickListener(new ExpandAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int groupPosition) {
                exitDiglog(groupPosition);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_shop_card;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //去掉父组件展开的小图标
        cartListView.setGroupIndicator(null);
        showData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
