/*
 * Shows a tabbed pager whose pages and tab views come from BaseOrderMerchantServerAdapter, with a
 * back button that closes the screen. initData2 sets the adapter on the pager, links the tab strip
 * to it, and then replaces each tab's content with the adapter's custom view.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseOrderMerchantServerAdapter;

/**
 * 服务--余额明细
 */
public class ServerMoneyMingXiActivity extends BaseActivity
{

	@InjectView(R.id.viewPager)
	ViewPager viewPager;

	@InjectView(R.id.tabLayout)
	TabLayout tabLayout;

	/**
	 * 返回
	 */
	@InjectView(R.id.tvCallBack)
	ImageView backButton;  //返回按钮

	private BaseOrderMerchantServerAdapter mBaseOrderAdapter;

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

		mBaseOrderAdapter = new BaseOrderMerchantServerAdapter(getSupportFragmentManager(), context);

		viewPager.setAdapter(mBaseOrderAdapter);
		tabLayout.setupWithViewPager(viewPager);

		// This loop must run after setupWithViewPager, which builds one tab per adapter page;
		// custom views set earlier would be lost when the tabs are rebuilt.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(mBaseOrderAdapter.getTabView(i));
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_server_money_ming_xi;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
