/*
 * Binds KeFuShopActivity's WebView, back-button layout and call-phone TextView by id, and nulls
 * all three in reset. Each lookup uses findRequiredView, so the layout must contain all three ids
 * or the injection stops; the quoted strings only name the field in the failure message.
 */
package com.landalor.ss;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class KeFuShopActivity$$ViewInjector <T extends com.landalor.ss.KeFuShopActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rlCallBack, "field 'mCallBack'");
    target.callBackLayout = finder.castView(view, R.id.rlCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'tvCallPhone'");
    target.callPhoneView = finder.castView(view, R.id.tvCallPhone, "field 'tvCallPhone'");
  }

  @Override public void reset(T target) {

    target.webView = null;
    target.callBackLayout = null;
    target.callPhoneView = null;
  }
}
