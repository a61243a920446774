/*
 * Hosts a tabbed pager: initData builds a pager adapter on the child fragment manager, links the
 * tab layout to the pager and gives each tab a custom view titled from mTitles. The selected tab's
 * text is marked selected at 18 sp and the others unselected at 16 sp. A tab listener keeps this
 * in step as the selection changes and also moves the pager.
 */
package com.server.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.adapter.FeedBackViewPagerWindowAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HaoBanWindowFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HaoBanWindowFragment extends BaseLazyLoadFragment {
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tab)
    TabLayout tabLayout;
    FeedBackViewPagerWindowAdapter pagerAdapter;
    /**
     * Read by tab index in initdata, so the adapter must report no more than three pages, or
     * mTitles[i] throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = new String[]{"\u9700\u6c42\u5927\u5385", "\u5546\u5bb6\u52a8\u6001", "\u597d\u529e\u8d44\u8baf"};

    public HaoBanWindowFragment() {
        // Required empty public constructor
    }

    private void initdata() {
        pagerAdapter = new FeedBackViewPagerWindowAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set after
        // it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.haoban_window_base_item);
            TextView textView = ((TextView) tab.getCustomView().findViewById(R.id.textView));
            textView.setText(mTitles[i]);

            if (i == 0) {
                // 初始化，第一个tab的字要大，颜色要亮！
                tab.getCustomView().findViewById(R.id.textView).setSelected(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tab.getCustomView().findViewById(R.id.textView).setSelected(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        // tabLayout的监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen tab; if the pager itself caused the change, this
                // page is already current.
                viewPager.setCurrentItem(tab.getPosition());
                tab.getCustomView().findViewById(R.id.textView).setSelected(true);
                TextView tabSelected = (TextView) tab.getCustomView().findViewById(R.id.textView);
                tabSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tabSelected.invalidate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.textView).setSelected(false);
                TextView tabUnselected = (TextView) tab.getCustomView().findViewById(R.id.textView);
                tabUnselected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabUnselected.invalidate();
            }

            // Reselecting leaves the pager and the text style unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HaoBanWindowFragment.
     */
    public static HaoBanWindowFragment newInstance() {
        // The bundle stays empty, and nothing in this class reads arguments.
        HaoBanWindowFragment fragment = new HaoBanWindowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_hao_ban_window;
    }

    @Override
    public void initData() {
        initdata();
    }

    @Override
    public void initUI() {

    }


}
