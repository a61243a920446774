/*
 * Shows the user's orders as pages of a ViewPager fed by BaseUserOrderAdapter, with a TabLayout
 * kept in step with the pager. initData2 reads every injected field, so those fields must be bound
 * before it runs. It wires the back button, attaches the adapter, links the tabs to the pager and
 * then swaps each tab's label for the adapter's custom view. getLayoutId names the layout that
 * holds those views.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseUserOrderAdapter;

public class OrderUserActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    private BaseUserOrderAdapter mBaseOrderAdapter;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;
    private TabLayout.Tab five;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter gets the fragment manager, so each page is a fragment held by this activity.
        mBaseOrderAdapter = new BaseUserOrderAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(mBaseOrderAdapter);
        // setupWithViewPager clears the tabs and rebuilds them from the adapter's pages, so custom
        // views set before this call would be lost.
        tabLayout.setupWithViewPager(viewPager);
        // The loop runs over the tabs just rebuilt, so it covers as many positions as the adapter
        // has pages, e.g. 5 pages give indexes 0 to 4.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
        // getTabAt returns null for an index past the last tab, so these fields are only non-null
        // for positions the adapter provides.
        one = tabLayout.getTabAt(0);
        two = tabLayout.getTabAt(1);
        three = tabLayout.getTabAt(2);
        four = tabLayout.getTabAt(3);
        five = tabLayout.getTabAt(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user;
    }
}
