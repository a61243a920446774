/*
 * Binds DiscountActivity's back button: inject finds the view by id, casts it to ImageView and
 * stores it on the target; reset sets the field to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class DiscountActivity$$ViewInjector<T extends DiscountActivity>  implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
            target.backView = null;
  }
}
