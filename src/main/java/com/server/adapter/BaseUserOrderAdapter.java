/*
 * Drives a five-page pager of buyer service orders, where each page has a title and an icon at the
 * same index. getItem picks the fragment by index. getTabView inflates a tab holding the title,
 * the icon and a styled badge. Tab views need the Context constructor, because the List
 * constructor stores no context.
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
import com.server.fragment.OrderUserFragment;
import com.server.fragment.UserAllFragment;
import com.server.fragment.UserFinishFragment;
import com.server.fragment.UserFragment;
import com.server.fragment.UserPingJiaFragment;
import com.landalor.ss.R;

import java.util.List;

/**
 * 买家服务订单 订单操作记录模块
 */

public class BaseUserOrderAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "待付款","进行中","已完成","售后","取消",};
    private Context context;
    /**
     * Parallel to mTitles: images[i] is the icon for the tab titled mTitles[i], so both arrays
     * must keep the same length and order.
     */
    private int [] images={R.drawable.user_mine_daifukuan,R.drawable.user_mine_loading,R.drawable.user_mine_daipingjia,R.drawable.user_mine_finish,R.drawable.user_mine_all};
    public BaseUserOrderAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
        }
    public BaseUserOrderAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes 1 to 4 map to distinct fragments in turn; index 0 and any out-of-range index
        // fall through to OrderUserFragment.
        return  position==1?new UserFragment():position==2?new UserFinishFragment():position==3?new UserPingJiaFragment():position==4?new UserAllFragment():new OrderUserFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_user_order_item, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        ImageView img = (ImageView) v.findViewById(R.id.imageView);
        img.setImageResource(images[position]);
        // Only the badge's look is set here (white text, red background, text size 10, shape 1);
        // this method assigns no badge text or count.
        BadgeView badgeView = (BadgeView) v.findViewById(R.id.badgeView);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackground(Color.RED);
        badgeView.setTextSize(10);
        badgeView.setShape(1);
        return v;
    }

}
