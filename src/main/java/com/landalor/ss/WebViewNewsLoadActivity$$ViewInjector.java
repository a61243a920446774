/*
 * Binds WebViewNewsLoadActivity's views after its layout is set. inject looks up tvCallBack,
 * tvTitle and webView, each required, and casts them into callBack, titleText and webView. reset
 * nulls the same three fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class WebViewNewsLoadActivity$$ViewInjector<T extends com.landalor.ss.WebViewNewsLoadActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'callBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'callBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tvTitle, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.callBack = null;
    target.titleText = null;
    target.webView = null;
  }
}
