/*
 * Hosts the order lists: five FreshOrderFragment pages, one per status title, under fixed tabs.
 * onCreateView inflates the layout, finds the views and makes the back button finish the activity.
 * onViewCreated fills the page list, links the tabs to the pager and sets MPagerAdapter. The
 * adapter reads the shared fragments list and tabTitle, so page i is titled tabTitle[i] and shows
 * orders of type i + 1.
 */
package com.server.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class FreshTabOrderFragment extends Fragment {

    /**
     * Index i maps to type i + 1; for example, 退款 at index 4 becomes type 5.
     */
    public static final String[] tabTitle = {"待付款", "待发货", "配送中", "已签收", "退款"};
    private TabLayout tabLayout;
    private ViewPager viewpager;
    List<Fragment> fragments = new ArrayList<>();
    private ImageView mCallBack;

    /**
     * Refills the fragments field, so the list holds five entries after every call.
     */
    private void initFragment() {
        // The list is cleared first, so creating the view again does not add a second set of
        // pages.
        fragments.clear();
        for (int i = 0; i < tabTitle.length; i++) {
            fragments.add(FreshOrderFragment.newInstance(i + 1));
        }

    }


    public static FreshTabOrderFragment newInstance() {
        Bundle args = new Bundle();
        FreshTabOrderFragment fragment = new FreshTabOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used for the root's layout params.
        View view = inflater.inflate(R.layout.fragment_fresh_tab_order, null);
        tabLayout = (TabLayout) view.findViewById(R.id.tab);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mCallBack = (ImageView) view.findViewById(R.id.tvCallBack);
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager makes the order pages belong to this fragment.
        MPagerAdapter mPagerAdapter = new MPagerAdapter(getChildFragmentManager());
        // Must run before setAdapter, so getCount already sees five pages.
        initFragment();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setAdapter(mPagerAdapter);
    }

    class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the fragments list, which is five after initFragment.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its manager has no fragment yet for the
            // position, so later views can reuse the fragment already in the manager.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only passes the call to FragmentPagerAdapter, which reuses an existing fragment for
            // this position or adds the one from getItem.
            return super.instantiateItem(container, position);
        }
    }
}
