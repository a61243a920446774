package com.server.fragment;

import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class HistoryFragment extends BaseLazyLoadFragment {

    /**
     * Only supplies its layout; initData and initUI are empty.
     */
    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }



}
