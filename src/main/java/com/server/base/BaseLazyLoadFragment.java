/*
 * Lazy-loading base fragment. onCreateView() inflates and binds the layout, sets up the progress
 * dialog, light status bar and spacer, and calls initUI(). initData() is deferred until the
 * fragment is both created and visible to the user. isFirstLoad links onCreateView() and
 * setUserVisibleHint(), so initData() runs once per view creation, whichever of the two sees
 * visibility last.
 */
package com.server.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.server.Tools.StatusBarUtil;
import com.server.Tools.ViewColor;
import com.landalor.ss.MyZLoadingDialog;

public abstract class BaseLazyLoadFragment extends Fragment {

    protected Context activity;
    protected ViewGroup rootView;
    /**
     * True between view creation and the first initData() call. It is cleared after loading and in
     * onDestroyView(), so visibility changes with no view do nothing.
     */
    private boolean isFirstLoad = false;
    protected View statusBarView;
    public MyZLoadingDialog cloudProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        if (rootView == null)
            rootView = (ViewGroup) inflater.inflate(getRootViewId(), container, false);
        ButterKnife.inject(this, rootView);
        if (cloudProgressDialog == null) {
            cloudProgressDialog = new MyZLoadingDialog(activity);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
        }
        StatusBarUtil.StatusBarLightMode(getActivity(), true);
        addStatusBar();
        initUI();

        isFirstLoad = true;
        // Covers a fragment that is already visible when its view is made, for example one not
        // hosted in a pager, whose hint stays true by default.
        if (this.getUserVisibleHint()) {
            initData();
            isFirstLoad = false;
        }
        return rootView;
    }

    public String getUserId() {
        return activity.getSharedPreferences("user", Context.MODE_APPEND).getString("user_id", "");
    }

    private void addStatusBar() {
        if (statusBarView == null) {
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

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a pager sets the hint false, onCreateView() sets isFirstLoad true, then swiping
        // sets the hint true and initData() runs here once.
        if (isFirstLoad && isVisibleToUser) {
            initData();
            isFirstLoad = false;
        }
    }

    protected void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }
}
