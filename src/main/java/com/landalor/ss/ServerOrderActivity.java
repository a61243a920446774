/*
 * Shows a tabbed pager backed by BaseUserOrderAdapter, with a back button that closes the screen.
 * initData2 sets the adapter on the pager, links the tab strip to it, and then gives each tab the
 * adapter's custom view.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseUserOrderAdapter;

/**
 * 商户订单
 */

public class ServerOrderActivity extends BaseActivity
{

	/**
	 * 返回
	 */
	@InjectView(R.id.tvCallBack)
	ImageView backButton;  //返回按钮

	@InjectView(R.id.viewPager)
	ViewPager viewPager;

	@InjectView(R.id.tabLayout)
	TabLayout tabLayout;

	private BaseUserOrderAdapter mBaseOrderAdapter;

	/**
	 * 初始化控件
	 * @param savedInstanceState
	 */
	@Override
	protected void initData2(Bundle savedInstanceState)
	{
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mBaseOrderAdapter = new BaseUserOrderAdapter(getSupportFragmentManager(), context);

		viewPager.setAdapter(mBaseOrderAdapter);
		tabLayout.setupWithViewPager(viewPager);

		// Tabs exist only after setupWithViewPager creates one per page, which is why custom views
		// are applied afterwards, one per tab index.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(mBaseOrderAdapter.getTabView(i));
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_server_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
