/*
 * Lazy-load fragment that only supplies the fragment_important layout; its data and UI hooks do
 * nothing.
 */
package com.server.fragment;

import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

public class ImportantFragment extends BaseLazyLoadFragment {
    @Override
    public void initData() {

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_important;
    }

    @Override
    public void initUI() {

    }
}
