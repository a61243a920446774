/*
 * Supplies the four pages of a pager of service summaries. Each position gets one fragment, a
 * title from mTitles and a text-only tab view. The page count and the titles come from the same
 * array, and getTabView uses the Context set by the (FragmentManager, Context) constructor.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.DaoZhangFragment;
import com.server.fragment.MingXiFragment;
import com.server.fragment.ServerTotalFragment;
import com.server.fragment.ServerTotalMoneyFragment;
import com.landalor.ss.R;

import java.util.List;

public class BaseMingXiOrderAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "服务笔数", "服务总额", "到账总额", "待收明细"};

    private Context context;

    public BaseMingXiOrderAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
    }

    public BaseMingXiOrderAdapter(FragmentManager manager, Context c) {
        super(manager);
        context = c;
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 to 3 give ServerTotalMoneyFragment, DaoZhangFragment and MingXiFragment; 0
        // and anything else give ServerTotalFragment.
        return position==1?new ServerTotalMoneyFragment():position==2?new DaoZhangFragment():
                position == 3? new MingXiFragment(): new ServerTotalFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for positions 0 to 3; other indices throw ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    public View getTabView(int position) {
        // Only the title text is set on this tab layout.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_mingxi_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(mTitles[position]);

        return view;
    }
}
