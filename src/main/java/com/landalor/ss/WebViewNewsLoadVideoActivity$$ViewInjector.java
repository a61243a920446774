/*
 * Binds the four views of the news video screen to the activity's fields by id during inject, and
 * clears those fields again in reset so the activity keeps no view references.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class WebViewNewsLoadVideoActivity$$ViewInjector<T extends com.landalor.ss.WebViewNewsLoadVideoActivity>
    implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the inflated
    // layout, so each of these views must exist.
    view = finder.findRequiredView(source, R.id.playVideo, "field 'playVideo'");
    target.videoPlayer = finder.castView(view, R.id.playVideo, "field 'playVideo'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.titleText = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.sourceText = finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.timeText = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  public void reset(T target) {
    target.videoPlayer = null;
    target.titleText = null;
    target.sourceText = null;
    target.timeText = null;
  }
}
