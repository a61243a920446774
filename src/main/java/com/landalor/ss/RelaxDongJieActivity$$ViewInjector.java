/*
 * Binds the back button and the MyXRecyclerView list of RelaxDongJieActivity, and reset nulls both
 * fields. inject requires both ids in the source; the quoted descriptions only appear in binding
 * errors.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxDongJieActivity$$ViewInjector<T extends com.landalor.ss.RelaxDongJieActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.callBack = null;
    target.recyclerView = null;
  }
}
