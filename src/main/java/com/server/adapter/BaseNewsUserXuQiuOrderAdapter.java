/*
 * Drives a five-page pager of a user's request orders. Each position has a title, an icon and a
 * fragment. getTabView combines the title and icon with a styled badge into a custom tab view,
 * using the Context from the (FragmentManager, Context) constructor.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenliu.badgeview.BadgeView;
import com.server.fragment.MineNewsXuQiuFinishFragment;
import com.server.fragment.MineNewsXuQiuTuiKuanFragment;
import com.server.fragment.MineXiuQiuPostFragment;
import com.server.fragment.MineXuQiuAllFragment;
import com.server.fragment.MineXuQiuRecieverFragment;
import com.landalor.ss.R;

import java.util.List;

public class BaseNewsUserXuQiuOrderAdapter extends FragmentPagerAdapter {
    /**
     * The five titles and five icons are matched by index, so adding a page means extending both
     * arrays and getItem together.
     */
    private String[] mTitles = { "发布", "进行中","已完成","售后","已取消"};
    private int[] images = {R.drawable.user_xuqiu_post,R.drawable.user_mine_loading,R.drawable.user_mine_finish,
     R.drawable.user_mine_tuikuan,R.drawable.user_xuqiu_all};
    private Context context;

    public BaseNewsUserXuQiuOrderAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
    }

    public BaseNewsUserXuQiuOrderAdapter(FragmentManager manager,Context c) {
        super(manager);
        context = c;
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged, so FragmentPagerAdapter still reuses a fragment already held by the
        // manager and calls getItem only for a new one.
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 to 4 give MineXuQiuRecieverFragment, MineNewsXuQiuFinishFragment,
        // MineNewsXuQiuTuiKuanFragment and MineXuQiuAllFragment; 0 and out-of-range values give
        // MineXiuQiuPostFragment.
        return position==1?new MineXuQiuRecieverFragment() :position==2?new MineNewsXuQiuFinishFragment() :
                position == 3? new MineNewsXuQiuTuiKuanFragment() :
                        position==4? new MineXuQiuAllFragment() :
                new MineXiuQiuPostFragment();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public View getTabView(int position) {
        // Inflated without a parent. The title and icon follow the position, then the badge gets
        // white text on red at size 10 with shape 1.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_user_order_xuqiu_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        ImageView iv = (ImageView)view.findViewById(R.id.imageView);
        iv.setImageResource(images[position]);

        BadgeView badgeView = (BadgeView) view.findViewById(R.id.badgeView);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackground(Color.RED);
        badgeView.setTextSize(10);

        badgeView.setShape(1);


        return view;
    }
}
