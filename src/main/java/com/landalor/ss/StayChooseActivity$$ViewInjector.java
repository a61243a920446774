/*
 * Extends the base demand-order detail injector. inject first binds every base view through super,
 * then binds tvChoose into chooseText. reset first clears the base fields through super, then
 * nulls chooseText.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class StayChooseActivity$$ViewInjector<T extends com.landalor.ss.StayChooseActivity> extends com.landalor.ss.DemandOrderDetailActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvChoose, "field 'chooseText'");
    target.chooseText = finder.castView(view, R.id.tvChoose, "field 'chooseText'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.chooseText = null;
  }
}
