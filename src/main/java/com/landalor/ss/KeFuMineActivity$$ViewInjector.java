/*
 * Binds the WebView and the back-button RelativeLayout of KeFuMineActivity by id and nulls both in
 * reset, so the activity stops holding the views. A missing id makes findRequiredView stop the
 * injection.
 */
package com.landalor.ss;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class KeFuMineActivity$$ViewInjector <T extends com.landalor.ss.KeFuMineActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rlCallBack, "field 'mCallBack'");
    target.callBackLayout = finder.castView(view, R.id.rlCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {

    target.webView = null;
    target.callBackLayout = null;
  }
}
