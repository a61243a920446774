/*
 * Shows a tabbed pager whose pages and tab views both come from BaseMingXiOrderAdapter, with a
 * back button that closes the screen.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseMingXiOrderAdapter;

public class MerchantServerMingXiActivity extends BaseActivity {


    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;


    private BaseMingXiOrderAdapter mBaseOrderAdapter;


    @Override
    protected void initData2(Bundle savedInstanceState) {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter gets the support fragment manager and context; the same adapter supplies the
        // pages and, below, each tab's view.
        mBaseOrderAdapter = new BaseMingXiOrderAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(mBaseOrderAdapter);
        // This call creates the tabs from the adapter's pages, so the loop below must run after
        // it. With no pages, the loop does nothing.
        tabLayout.setupWithViewPager(viewPager);
        //为每个标签设置自定义View
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Replaces the default look of tab i with the view the adapter builds for index i.
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));                           //自定义“Tab”的View
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_server_ming_xi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
