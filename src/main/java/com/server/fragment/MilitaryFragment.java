/*
 * Supplies only the fragment_military layout to its lazy-loading base class and leaves the data
 * and UI hooks empty.
 */
package com.server.fragment;

import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

public class MilitaryFragment extends BaseLazyLoadFragment {
    @Override
    public int getRootViewId() {
        return R.layout.fragment_military;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }
}
