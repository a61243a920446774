/*
 * Binds the layout's recycler_view into the fragment's recyclerView field; findRequiredView throws
 * with the given description when that view is absent from the source.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class FinanceFragment$$ViewInjector<T extends FinanceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  /**
   * Clears the view reference so the fragment stops holding it.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
