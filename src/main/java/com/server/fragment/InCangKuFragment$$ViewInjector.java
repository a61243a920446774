/*
 * Binds the layout's recyView to the fragment's recyclerView field when the fragment is injected,
 * and clears that field again on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class InCangKuFragment$$ViewInjector<T extends InCangKuFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  /**
   * After this runs, the field is null until the next inject call.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
