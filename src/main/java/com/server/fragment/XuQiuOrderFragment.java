/*
 * Shows a tab strip over a pager, with pages and tab views from one adapter built from the child
 * fragment manager.
 */
package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.server.adapter.BaseNewsUserXuQiuOrderAdapter;
import com.server.base.BaseFragment;
import com.landalor.ss.R;

public class XuQiuOrderFragment extends BaseFragment {


    @InjectView(R.id.viewPager)
    ViewPager viewPager;


    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    BaseNewsUserXuQiuOrderAdapter adapter;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_xu_qiu_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        adapter = new BaseNewsUserXuQiuOrderAdapter(getChildFragmentManager(), activity);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages. The custom-view loop must
        // come after it, or the tab count would be stale and the custom views would be dropped.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = adapter.getTabView(i);
            tab.setCustomView(view);

        }
    }
}
