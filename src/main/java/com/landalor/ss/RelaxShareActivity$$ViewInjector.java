/*
 * Binds the five view fields of RelaxShareActivity to their layout views and clears them again.
 * inject looks up each required view by resource id in the given source and casts it to the
 * field's type. reset nulls the same five fields, so calling it after inject leaves the target
 * holding no view references.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxShareActivity$$ViewInjector<T extends com.landalor.ss.RelaxShareActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text only names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.top_progress, "field 'mTopProgress'");
    target.topProgress = finder.castView(view, R.id.top_progress, "field 'mTopProgress'");
    view = finder.findRequiredView(source, R.id.tvTaskDetail, "field 'tvTaskDetail'");
    target.taskDetailView = finder.castView(view, R.id.tvTaskDetail, "field 'tvTaskDetail'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    target.shareButton = finder.castView(view, R.id.btnShare, "field 'btnShare'");
  }

  @Override
  public void reset(T target) {
    target.webView = null;
    target.callBackView = null;
    target.topProgress = null;
    target.taskDetailView = null;
    target.shareButton = null;
  }
}
