/*
 * Binds the five views of the agreement web screen (web view, back area, title, progress bar and
 * submit button) to the activity's fields by id, and nulls all five in reset.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class WebViewRuXieYiActivity$$ViewInjector<T extends com.landalor.ss.WebViewRuXieYiActivity>
    implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error thrown when a required id is absent from
    // the layout; it does not affect which field is assigned.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rlCallBack, "field 'mCallBack'");
    target.callBackLayout = finder.castView(view, R.id.rlCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvTextTitle, "field 'tvTextTitle'");
    target.titleText = finder.castView(view, R.id.tvTextTitle, "field 'tvTextTitle'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar1, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.submitButton = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  public void reset(T target) {
    target.webView = null;
    target.callBackLayout = null;
    target.titleText = null;
    target.progressBar = null;
    target.submitButton = null;
  }
}
