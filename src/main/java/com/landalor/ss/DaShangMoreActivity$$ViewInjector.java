/*
 * Binds DaShangMoreActivity's back button and recycler view: inject finds each view by id in
 * source, casts it to the field's type and stores it on the target, and reset sets both fields
 * back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;

public class DaShangMoreActivity$$ViewInjector<T extends DaShangMoreActivity>  implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
            target.backView = null;
            target.recyclerView = null;
  }
}
