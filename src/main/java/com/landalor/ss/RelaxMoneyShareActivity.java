/*
 * A screen with a tabbed pager. initData2 makes the back button close the activity, fills the
 * pager from RelaxMoneySharePagerAdapter, then links the tab strip to that pager.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.RelaxMoneySharePagerAdapter;

public class RelaxMoneyShareActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_money_share;
    }

    /**
     * Returns false to switch off the base class's slide-back option for this screen.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelaxMoneySharePagerAdapter adapter = new RelaxMoneySharePagerAdapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager so the tab strip has pages to turn into
        // tabs.
        viewPager.setAdapter(adapter);
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
    }
}
