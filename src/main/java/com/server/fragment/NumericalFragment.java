/*
 * Lazy-loading fragment that only supplies its fragment_numerical layout; its UI and data hooks do
 * nothing.
 */
package com.server.fragment;

import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

/**
 * 次数
 */
public class NumericalFragment extends BaseLazyLoadFragment{

    @Override
    public int getRootViewId() {
        return R.layout.fragment_numerical;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }
}
