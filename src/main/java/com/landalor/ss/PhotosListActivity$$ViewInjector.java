/*
 * Binds the close icon and photo grid of a PhotosListActivity to views found by id; reset clears
 * both fields.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class PhotosListActivity$$ViewInjector<T extends com.landalor.ss.PhotosListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A missing view makes findRequiredView fail, quoting the label.
    target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallback'"), R.id.tvCallBack, "field 'mCallback'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.callBackView = null;
    target.recyclerView = null;
  }
}
