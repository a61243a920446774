/*
 * Binds InputTipsActivity's views once its layout is set. inject looks up each required id in
 * source and casts it into the matching field: tvCallBack into backView, etKeyword into
 * keywordEdit and lvTips into tipsList. reset sets the same three fields back to null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class InputTipsActivity$$ViewInjector<T extends com.landalor.ss.InputTipsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is not in the view tree, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'backView'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'backView'");
    view = finder.findRequiredView(source, R.id.etKeyword, "field 'keywordEdit'");
    target.keywordEdit = finder.castView(view, R.id.etKeyword, "field 'keywordEdit'");
    view = finder.findRequiredView(source, R.id.lvTips, "field 'tipsList'");
    target.tipsList = finder.castView(view, R.id.lvTips, "field 'tipsList'");
  }

  @Override public void reset(T target) {
    target.backView = null;
    target.keywordEdit = null;
    target.tipsList = null;
  }
}
