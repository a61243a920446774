/*
 * Shows order pages in a ViewPager linked to a TabLayout, with pages and tab views both supplied
 * by one adapter over the child fragment manager. initUI relies on both views being injected
 * already, and initData does nothing.
 */
package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.server.adapter.BaseUserOrderAdapter;
import com.server.base.BaseFragment;
import com.landalor.ss.R;

public class ServerOrderFragment extends BaseFragment {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    private BaseUserOrderAdapter mBaseOrderAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_server_order;
    }

    @Override
    public void initUI() {

        mBaseOrderAdapter = new BaseUserOrderAdapter(getChildFragmentManager(),activity);
        viewPager.setAdapter(mBaseOrderAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set after setupWithViewPager, because that call creates the tabs, one
        // per adapter page.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
    }

    @Override
    public void initData() {

    }




}
