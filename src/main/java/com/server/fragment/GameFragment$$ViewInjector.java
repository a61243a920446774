/*
 * Binds the fragment's list view: inject finds the required R.id.recycler_view in the source,
 * casts it and stores it in recyclerView, and reset sets that field back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

// Generated code from Butter Knife. Do not modify!
public class GameFragment$$ViewInjector<T extends com.server.fragment.GameFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
