/*
 * Binds the back icon, the swipe-refresh container and the message list of the mail screen onto
 * the activity's fields. inject looks up and casts each required view, failing on a missing id,
 * and reset nulls the same three fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class EmaiMessageActivity$$ViewInjector<T extends com.landalor.ss.EmaiMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackIcon = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.refesh, "field 'mFresh'");
    target.refreshLayout = finder.castView(view, R.id.refesh, "field 'mFresh'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.callBackIcon = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
