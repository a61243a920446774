/*
 * Binds five views from the layout into HomeBannerActivity: the WebView, the rlCallBack back area,
 * the title text, the HProgressBarLoading bar and the close text. Each findRequiredView fails if
 * its id is missing, and castView checks the type, so the layout and the field types must match.
 */
package com.landalor.ss;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.HProgressBarLoading;

public class HomeBannerActivity$$ViewInjector<T extends HomeBannerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rlCallBack, "field 'mCallBack'");
    target.rlCallBack = (RelativeLayout) finder.castView(view, R.id.rlCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvTextTitle, "field 'tvTextTitle'");
    target.tvTextTitle = (TextView) finder.castView(view, R.id.tvTextTitle, "field 'tvTextTitle'");
    view = finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgress'");
    target.topProgress = (HProgressBarLoading) finder.castView(view, R.id.top_progress, "field 'mTopProgress'");
    view = finder.findRequiredView(source, R.id.tvClose, "field 'tvClose'");
    target.tvClose = (TextView) finder.castView(view, R.id.tvClose, "field 'tvClose'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references once it is unbound.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.rlCallBack = null;
    target.tvTextTitle = null;
    target.topProgress = null;
    target.tvClose = null;
  }
}
