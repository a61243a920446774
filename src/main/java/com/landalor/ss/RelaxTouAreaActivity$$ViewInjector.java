/*
 * Binds six views of a RelaxTouAreaActivity to its fields through ButterKnife. inject looks up
 * each required view by id in source and casts it into the matching field. reset sets the same six
 * fields back to null, so the activity no longer holds the views.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxTouAreaActivity$$ViewInjector<T extends RelaxTouAreaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source. The quoted description names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.tvCallBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.tvQuanGuo, "field 'tvQuanGuo'");
    target.quanGuoTextView = finder.castView(view, R.id.tvQuanGuo, "field 'tvQuanGuo'");
    view = finder.findRequiredView(source, R.id.recyViewProvince, "field 'recyViewProvince'");
    target.provinceRecyView = finder.castView(view, R.id.recyViewProvince, "field 'recyViewProvince'");
    view = finder.findRequiredView(source, R.id.recyViewCity, "field 'recyViewCity'");
    target.cityRecyView = finder.castView(view, R.id.recyViewCity, "field 'recyViewCity'");
    view = finder.findRequiredView(source, R.id.recyViewDistrict, "field 'recyViewDistrict'");
    target.districtRecyView = finder.castView(view, R.id.recyViewDistrict, "field 'recyViewDistrict'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * This must clear exactly the fields that inject sets, so adding or removing a bound view means
   * editing both methods.
   */
  @Override public void reset(T target) {
    target.tvCallBack = null;
    target.quanGuoTextView = null;
    target.provinceRecyView = null;
    target.cityRecyView = null;
    target.districtRecyView = null;
    target.btnSubmit = null;
  }
}
