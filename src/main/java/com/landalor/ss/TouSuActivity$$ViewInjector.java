/*
 * Binds three views into the target activity and later releases them. inject looks up each
 * required view by id in the source and casts it to the type of the matching field. reset sets the
 * same three fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TouSuActivity$$ViewInjector<T extends com.landalor.ss.TouSuActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds a required view and then casts it, so a missing id or a view of the
   * wrong type fails here, when views are bound. The quoted description is only used to name the
   * field in that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etXuQiu, "field 'mEtTouSu'");
    target.contentEditText = finder.castView(view, R.id.etXuQiu, "field 'mEtTouSu'");
    view = finder.findRequiredView(source, R.id.bttOk, "field 'mBtnOk'");
    target.submitButton = finder.castView(view, R.id.bttOk, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backImageView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity no longer holds those views.
   */
  @Override public void reset(T target) {
    target.contentEditText = null;
    target.submitButton = null;
    target.backImageView = null;
  }
}
