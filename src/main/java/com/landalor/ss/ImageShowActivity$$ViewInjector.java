/*
 * Binds the four ImageShowActivity view fields to layout views by id and clears them again. inject
 * looks up each id in source through the finder, which fails when a required view is absent, then
 * casts the view to the field's type. reset nulls the same four fields so the target no longer
 * holds those views.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ImageShowActivity$$ViewInjector<T extends ImageShowActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.iconView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.inIcon, "field 'mIcon'"), R.id.inIcon, "field 'mIcon'");
    target.cancelView = (TextView) finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'mCancel'"), R.id.cancel, "field 'mCancel'");
    target.okView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOk, "field 'mAlterIcln'"), R.id.tvOk, "field 'mAlterIcln'");
  }

  /**
   * Covers every field that inject sets, so no view reference outlives the binding.
   */
  @Override
  public void reset(T target) {
    target.callBackView = null;
    target.iconView = null;
    target.cancelView = null;
    target.okView = null;
  }
}
