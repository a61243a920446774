/*
 * Binds the back icon, the refreshable list and the title of RelaxTiXianLoadingActivity into that
 * activity's fields. Each lookup is required and fails if its id is absent. reset nulls the same
 * three fields so the views are released.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxTiXianLoadingActivity$$ViewInjector<T extends RelaxTiXianLoadingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.titleText = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.backView = null;
    target.recyclerView = null;
    target.titleText = null;
  }
}
