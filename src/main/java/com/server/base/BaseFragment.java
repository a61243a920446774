/*
 * Base for fragments that inflate the layout from getRootViewId(), bind it with ButterKnife and,
 * once the view exists, create two dialogs, set a light status bar, insert a blank spacer and then
 * call the subclass's initUI() and initData() in that order. The inflated root is cached in
 * rootView and reused across view recreations, so onDestroyView() detaches it from its old
 * container. Helpers cover the stored user id, list merging and fragment replacement.
 */
package com.server.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.server.Tools.StatusBarUtil;
import com.server.Tools.ViewColor;
import com.server.widget.MyDialog;
import com.landalor.ss.MyZLoadingDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView(); getUserId() and the dialogs read it, so they need the view to be
     * created first.
     */
    protected Context activity;
    protected ViewGroup rootView;
    protected View statusBarView;
    public MyZLoadingDialog cloudProgressDialog;
    public MyDialog dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Inflated only once; later recreations return the same ViewGroup. attachToRoot is false
        // because the framework adds the returned view itself.
        if (rootView == null)
            rootView = (ViewGroup) inflater.inflate(getRootViewId(), container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so without this the reused root could not be added to
        // the next container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }
    // forward permission results to child fragments
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // A null list is skipped, and so are null entries, so only live child fragments receive
        // the result.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These null checks, like the one in addStatusBar(), create each dialog and the spacer
        // once per instance, so they survive view recreation.
        if (dialog == null)
            dialog = MyDialog.showDialog(activity);
        if (cloudProgressDialog == null) {
            cloudProgressDialog = new MyZLoadingDialog(activity);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
        }
        StatusBarUtil.StatusBarLightMode(getActivity(), true);
        addStatusBar();
        initUI();
        initData();
    }

    public String getUserId() {
        // Returns an empty string when no user_id has been stored.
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
            // Index 0 places the spacer above all content; its size is the screen width by the
            // status bar height.
            if (rootView!=null)
            rootView.addView(statusBarView, 0);
        }
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    protected void finishActivity() {
        getActivity().finish();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * When isAppend is false the list contents are replaced; when true, addList is appended. A null
     * list leaves dataList unchanged. The lock is on the class, so calls from all instances are
     * serialized.
     */
    public <T> void toSetList(List<T> dataList, List<T> addList, boolean isAppend) {
        if (dataList == null || addList == null)
            return;
        synchronized (BaseFragment.class) {
            if (!isAppend)
                dataList.clear();
            dataList.addAll(addList);
        }
    }

    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // Uses the manager this fragment belongs to, not getChildFragmentManager(); commit()
        // schedules the transaction rather than running it at once.
        getFragmentManager().beginTransaction().replace(id, fragment).commit();
}
}
