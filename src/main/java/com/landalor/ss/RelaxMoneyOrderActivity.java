/*
 * Screen listing the user's published tasks in tabs. initData2 gives the view pager a fragment
 * adapter built on this activity's fragment manager. It then links the tab strip to that pager, so
 * tabs and pages move together.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.RelaxMoneyPagerAdapter;

/**
 * 自媒体发布: the user's published tasks, one tab per state (全部/待支付/未开始/进行中/已结束/不通过),
 * the pages coming from RelaxMoneyPagerAdapter.
 */
public class RelaxMoneyOrderActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_money_order;
    }

    /**
     * Returns false for the BaseActivity slide-back hook on this screen.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter needs the pager's id in the layout to attach its fragments, so the pager
        // must be set up before the tabs.
        viewPager.setAdapter(new RelaxMoneyPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, titled by the adapter's page
        // titles, and must run after setAdapter so those pages exist.
        tabLayout.setupWithViewPager(viewPager);
    }
}
