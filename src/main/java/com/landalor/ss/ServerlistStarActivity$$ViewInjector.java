/*
 * Binds ServerlistStarActivity's RecyclerView and back icon to their fields by id, casting each
 * found view to the field's type. reset sets both fields back to null so the activity stops
 * holding those views.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ServerlistStarActivity$$ViewInjector<T extends ServerlistStarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backIcon = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.backIcon = null;
  }
}
