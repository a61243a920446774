/*
 * Fragment that inflates fragment_grab_list_base and receives four injected views: an image, two
 * text views and a view pager.
 */
package com.server.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.base.BaseLazyLoadFragment;
import com.landalor.ss.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class GrabListBaseFragment extends BaseLazyLoadFragment{
    @InjectView(R.id.ivGif)
    ImageView gifImage;
    @InjectView(R.id.tvOrderState)
    TextView orderStateText;
    @InjectView(R.id.tvOrderKm)
    TextView orderKmText;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;



    public GrabListBaseFragment() {
        // Required empty public constructor
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_grab_list_base;
    }

    /**
     * Left empty, so no injected view is filled in or given an adapter here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initUI() {



    }


}
