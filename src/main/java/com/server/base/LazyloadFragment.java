/*
 * Lazy-loading base fragment that inflates a fresh layout from setContentView() on every
 * onCreateView(). It binds the layout, adds the progress dialog, light status bar and spacer, and
 * calls initView(). Data loads through loadData2() only once the view is built and the user
 * visibility hint is true. The two flags isInitView and isVisible are set by those two events, and
 * isCanLoadData() checks both, so the load waits for whichever comes second.
 */
package com.server.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.server.Tools.StatusBarUtil;
import com.server.Tools.ViewColor;
import com.landalor.ss.MyZLoadingDialog;

public abstract class LazyloadFragment extends Fragment {

    protected Context activity;
    protected ViewGroup rootView;
    private boolean isInitView = false;
    private boolean isVisible = false;
    protected View statusBarView;
    public MyZLoadingDialog cloudProgressDialog;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(setContentView(), container, false);
        activity = getActivity();

        ButterKnife.inject(this, rootView);
        if (cloudProgressDialog == null) {
            cloudProgressDialog = new MyZLoadingDialog(activity);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
        }
        StatusBarUtil.StatusBarLightMode(getActivity(), true);
        addStatusBar();
        initView();
        isInitView = true;
        isCanLoadData();
        return rootView;
    }


    public String getUserId() {
        return activity.getSharedPreferences("user", Context.MODE_APPEND).getString("user_id", "");
    }

    private void addStatusBar() {
        // The root is inflated anew each time, so a spacer still attached to an older root is
        // replaced with a new one.
        if (statusBarView == null || statusBarView.getParent() != rootView) {
            statusBarView = new View(getContext());
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int barHeight = ViewColor.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, barHeight);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.requestLayout();
              if (rootView!=null)
            rootView.addView(statusBarView, 0);
        }
    }

    protected abstract int setContentView();

    protected abstract void loadData2();

    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            // Losing visibility before the view exists cancels a pending load.
            isVisible = false;
        }
    }

    private void isCanLoadData() {
        if (isInitView && isVisible) {
            loadData2();
            // Clearing both flags limits loadData2() to once per view creation. A later hint of
            // true alone cannot reload, because isInitView stays false until onCreateView() runs
            // again.
            isInitView = false;
            isVisible = false;
        }
    }

}
