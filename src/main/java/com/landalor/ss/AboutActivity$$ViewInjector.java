/*
 * Binds AboutActivity's back icon and version text to their layout ids in inject, and sets both
 * references back to null in reset.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class AboutActivity$$ViewInjector<T extends com.landalor.ss.AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so a missing
    // view shows up at injection rather than on first use.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'backView'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'backView'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.tvVersion, "field 'versionText'");
  }

  @Override public void reset(T target) {
    target.backView = null;
    target.versionText = null;
  }
}
