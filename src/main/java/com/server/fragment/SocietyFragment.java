/*
 * Supplies only the fragment_society layout to BaseLazyLoadFragment; its data and UI hooks are
 * empty.
 */
package com.server.fragment;

import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

public class SocietyFragment extends BaseLazyLoadFragment {


    @Override
    public int getRootViewId() {
        return R.layout.fragment_society;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }



}
