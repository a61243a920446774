package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.server.adapter.FeedBackViewPagerNewsAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

/**
 * 好办资讯: the third sub-tab of HaoBanWindowFragment. One tab per news channel; each page is a
 * HeadLineFragment given by FeedBackViewPagerNewsAdapter.
 */
public class HaoBanNewsFragment extends BaseLazyLoadFragment {
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tab)
    TabLayout tabLayout;
    FeedBackViewPagerNewsAdapter pagerAdapter;

    public HaoBanNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_hao_ban_news;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        pagerAdapter = new FeedBackViewPagerNewsAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 标签来自适配器的 getPageTitle
        tabLayout.setupWithViewPager(viewPager);
    }
}
