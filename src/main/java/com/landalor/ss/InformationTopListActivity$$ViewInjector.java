/*
 * Binds the LFRecyclerView and back button of InformationTopListActivity by id for ButterKnife,
 * failing if either view is absent. reset nulls both fields when the views are released.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class InformationTopListActivity$$ViewInjector<T extends InformationTopListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.backButton = null;
  }
}
