/*
 * Supplies the four pages of a merchant order pager. Each page has a fragment chosen by position,
 * a title, and a custom tab view built from parallel title and icon arrays. getTabView needs the
 * Context that only the (FragmentManager, Context) constructor sets.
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
import com.server.fragment.MerchantFinishFragment;
import com.server.fragment.MerchantLoadFragment;
import com.server.fragment.MerchantTuiKuanFragment;
import com.server.fragment.OrderMerchantFragment;
import com.landalor.ss.R;

import java.util.List;

public class BaseMerchantOrderAdapter extends FragmentPagerAdapter {
    /**
     * mTitles and images are read with the same index and must stay the same length; getCount
     * follows mTitles.
     */
    private String[] mTitles = { "待处理", "进行中", "已完成", "售后"};
    private int[] images = {R.drawable.user_mine_chuli,R.drawable.user_mine_loading,R.drawable.user_mine_finish,
    R.drawable.user_mine_tuikuan};
    private Context context;

    public BaseMerchantOrderAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
    }

    public BaseMerchantOrderAdapter(FragmentManager manager, Context c) {
        super(manager);
        context = c;
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 1 to 3 give MerchantLoadFragment, MerchantFinishFragment and
        // MerchantTuiKuanFragment, and 0 or any other value gives OrderMerchantFragment.
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet.
        return position==1? new MerchantLoadFragment() :position==2? new MerchantFinishFragment() :
                position == 3? new MerchantTuiKuanFragment() : new OrderMerchantFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for positions 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_merchant_server_order_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        ImageView iv = (ImageView)view.findViewById(R.id.imageView);
        iv.setImageResource(images[position]);

        BadgeView badgeView = (BadgeView) view.findViewById(R.id.badgeView);
        // The badge gets white text on a red background at size 10, and its shape is set to 1.
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackground(Color.RED);
        badgeView.setTextSize(10);

        badgeView.setShape(1);


        return view;
    }
}
