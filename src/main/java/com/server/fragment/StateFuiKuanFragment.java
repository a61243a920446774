/*
 * Gives BaseFragment the fragment_state_fui_kuan layout and leaves its data and UI hooks empty.
 */
package com.server.fragment;

import com.server.base.BaseFragment;
import com.landalor.ss.R;

public class StateFuiKuanFragment extends BaseFragment {
    @Override
    public int getRootViewId() {
        return R.layout.fragment_state_fui_kuan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }


}
