/*
 * Concrete LazyloadFragment inflating R.layout.fragment_ce_shi, with empty view setup and data
 * loading.
 */
package com.server.base;

import com.landalor.ss.R;

public class CeShiFragment extends LazyloadFragment {

    @Override
    protected void loadData2() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_ce_shi;
    }

}
