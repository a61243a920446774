/*
 * ListView adapter where each row is one top category: a title, a horizontal RecyclerView of
 * merchants backed by IndexItemAdapter, and a "more" area. Tapping a merchant checks the "user"
 * preferences for a user_id. With none it opens LoginActivity, otherwise MerchantShopActivity with
 * that merchant's su_id. Tapping "more" reads the saved location from "userJingAndWei" and opens
 * HomeCategoryActivity with the category and city only when a coordinate is present.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.bean.StarInfo;
import com.server.bean.StarShangJiaInfo;
import com.landalor.ss.HomeCategoryActivity;
import com.landalor.ss.LoginActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends BaseAdapter {
    private final int VIEW_TYPE_NEW = 1;
    private final int VIEW_TYPE_NORMAL = 2;
    List<StarInfo> starInfos;
    public Context context;
    public LayoutInflater inflater;
    String jing, wei, juli, city, serverUrl, imageUrl, sortOrder, deviceId;

    /**
     * Of the eight strings, the shown code reads only juli, which is forwarded as the "juli"
     * extra when "more" is tapped.
     */
    public StarAdapter(Context context, List<StarInfo> shoplist, String jing, String wei, String juli, String city, String serverUrl, String imageUrl, String sortOrder, String deviceId) {
        this.starInfos = shoplist;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.jing = jing;
        this.wei = wei;
        this.juli = juli;
        this.city = city;
        this.serverUrl = serverUrl;
        this.imageUrl = imageUrl;
        this.sortOrder = sortOrder;
        this.deviceId = deviceId;
    }


    @Override
    public int getCount() {
        return starInfos != null ? starInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the StarInfo; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // Reuses a recycled row's holder when possible; only new rows inflate and look up their
        // views.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.home_star_item_homelist, viewGroup, false);
            holder.titleText = (TextView) view.findViewById(R.id.tvCategory);
            holder.moreText = (TextView) view.findViewById(R.id.tvMore);
            holder.moreLayout = (LinearLayout) view.findViewById(R.id.llMore);
            holder.itemRecycler = (RecyclerView) view.findViewById(R.id.recyViewItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        final String topCat_name = starInfos.get(position).getTopCat_name();
        holder.titleText.setText(topCat_name);

        // Captured as final so the inner click listener indexes the merchant list of this row, not
        // of a later bind.
        final ArrayList<StarShangJiaInfo> suInfos = starInfos.get(position).getSu_info();

        final String topCatId = starInfos.get(position).getTopCat_id();

        // A fresh inner adapter and horizontal layout manager are built on every bind, recycled
        // rows included, so the inner list always shows this row's su_info.
        IndexItemAdapter itemAdapter = new IndexItemAdapter(context, suInfos);
        LinearLayoutManager linearManager = new LinearLayoutManager(context);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.itemRecycler.setLayoutManager(linearManager);
        holder.itemRecycler.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new IndexItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SharedPreferences login = context.getSharedPreferences("user", Context.MODE_APPEND);
                String name = login.getString("user_id", "");
                // A missing or empty user_id counts as logged out and goes to the login screen
                // instead of the shop.
                if (TextUtils.isEmpty(name)) {
                    Intent intent;
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    String surchId = suInfos.get(position).getSu_id();
                    String catId = suInfos.get(position).getCat_id();
                    Intent intent1 = new Intent(context, MerchantShopActivity.class);
                    // Only su_id travels in the intent.
                    intent1.putExtra("su_id", surchId);
                    context.startActivity(intent1);
                }
            }
        });
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences jingwei = context.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
                String jingdu = jingwei.getString("jingdu", "");
                String weidu = jingwei.getString("weidu", "");
                // This local city comes from preferences and hides the constructor's city field;
                // it is the value sent as the "city" extra.
                String city = jingwei.getString("city", "");
                Intent intent = new Intent(context, HomeCategoryActivity.class);
                // Either coordinate alone is enough. When both are empty the tap does nothing,
                // with no message shown.
                if (!TextUtils.isEmpty(jingdu) || !TextUtils.isEmpty(weidu)) {
                    intent.putExtra("city", city);
                    intent.putExtra("topCatName", topCat_name);
                    intent.putExtra("topCat_id", topCatId);
                    intent.putExtra("juli", juli);
                    context.startActivity(intent);
                }
            }
        });


        return view;
    }

    class ViewHolder {
        TextView titleText;
        TextView moreText;
        LinearLayout moreLayout;
        RecyclerView itemRecycler;
    }
}
