/*
 * Drives a five-page pager of service-demand orders, where each index ties together a title, an
 * icon and a fragment. getTabView inflates the tab layout, fills in the title and icon for that
 * index, and styles a badge without giving it a count. The Context needed for inflation comes only
 * from the Context constructor.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenliu.badgeview.BadgeView;
import com.server.fragment.AllFragment;
import com.server.fragment.MineXuQiuFinishFragment;
import com.server.fragment.MineXuQiuTuiKuanFragment;
import com.server.fragment.OrderFragment;
import com.server.fragment.ReceiverFragment;
import com.landalor.ss.R;

import java.util.List;

/**
 * 服务需求订单 订单操作记录模块
 */

public class BaseUserXuQiuOrderAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "抢单","进行中","已完成","投诉","取消",};
    private Context context;
    /**
     * Read with the same index as mTitles in getTabView, so the two arrays must keep the same
     * length and matching order.
     */
    private int [] images={R.drawable.user_mine_chuli,R.drawable.user_mine_loading,R.drawable.user_mine_finish,R.drawable.user_mine_tuikuan,R.drawable.user_xuqiu_all};
    public BaseUserXuQiuOrderAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
        }
    public BaseUserXuQiuOrderAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes 1 to 4 each pick their own fragment; 0 and any unexpected index get
        // OrderFragment, the first page.
        return  position==1?new ReceiverFragment():position==2?new MineXuQiuFinishFragment():position==3?new MineXuQiuTuiKuanFragment():position==4?new AllFragment():new OrderFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_merchant_xuqiu_order_item, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        ImageView img = (ImageView) v.findViewById(R.id.imageView);
        img.setImageResource(images[position]);
        // Badge styling only: white text on red, size 10, shape 1; its content is not set in this
        // method.
        BadgeView badgeView = (BadgeView) v.findViewById(R.id.badgeView);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackground(Color.RED);
        badgeView.setTextSize(10);
        badgeView.setShape(1);
        return v;
    }

}
