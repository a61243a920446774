/*
 * Binds LoginActivity's register, login and back views to the ids btnRegin, btnLogin and
 * tvCallBackMain found in the source; findRequiredView fails when a view is absent.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.regButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnRegin, "field 'mRegin'"), R.id.btnRegin, "field 'mRegin'");
    target.loginButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnLogin, "field 'mLogin'"), R.id.btnLogin, "field 'mLogin'");
    target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBackMain, "field 'mCallMain'"), R.id.tvCallBackMain, "field 'mCallMain'");
  }

  /**
   * Nulls the three bound fields so the views are no longer referenced.
   */
  @Override
  public void reset(T target) {
    target.regButton = null;
    target.loginButton = null;
    target.callBackView = null;
  }
}
