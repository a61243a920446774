package com.server.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalor.ss.MyZLoadingDialog;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * Base of the fragments that show a Youzan shop page. The subclass names its layout
 * (getLayoutId) and the id of the YouzanBrowser inside it (getWebViewId); the browser is looked
 * up once the view is inflated and handed out by getWebView().
 */
public abstract class WebViewFragment extends Fragment {

    protected Context context;
    protected Context mContext;
    public MyZLoadingDialog cloudProgressDialog;
    private YouzanBrowser mWebView;

    protected abstract int getLayoutId();

    protected abstract int getWebViewId();

    /**
     * Called by the host activity on back; true when the page went back inside the browser and the
     * key is consumed.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mWebView = (YouzanBrowser) view.findViewById(getWebViewId());
        if (cloudProgressDialog == null) {
            cloudProgressDialog = new MyZLoadingDialog(context);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
        }
        return view;
    }

    public YouzanBrowser getWebView() {
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
