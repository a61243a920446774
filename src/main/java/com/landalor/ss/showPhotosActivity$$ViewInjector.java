/*
 * Binds the photo viewer's pager (vpPhotos) and position label (tvIndex) into its fields. reset
 * clears them again.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class showPhotosActivity$$ViewInjector<T extends com.landalor.ss.showPhotosActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.vpPhotos, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vpPhotos, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'indexText'");
    target.indexText = finder.castView(view, R.id.tvIndex, "field 'indexText'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.indexText = null;
  }
}
