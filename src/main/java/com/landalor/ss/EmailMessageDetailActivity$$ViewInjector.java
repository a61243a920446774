/*
 * Binds the message text view and the back icon from a view source into the activity's fields, and
 * clears both again on reset.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EmailMessageDetailActivity$$ViewInjector<T extends EmailMessageDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.contentText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackIcon = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  /**
   * Nulls both bound fields so the activity stops holding the views after unbinding.
   */
  @Override public void reset(T target) {
    target.contentText = null;
    target.callBackIcon = null;
  }
}
