/*
 * Binds the fragment's list: inject looks up the required recycler_view view, casts it to
 * MyXRecyclerView and stores it in recyclerView; reset sets that field back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class TravelFragment$$ViewInjector<T extends com.server.fragment.TravelFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
