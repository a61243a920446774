/*
 * Binds newsRecyclerView to the view with id recycler_view when the fragment's layout is injected,
 * and clears it again on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class EducationFragment$$ViewInjector<T extends com.server.fragment.EducationFragment> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the exception thrown when the view is missing or
    // cannot be cast.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.newsRecyclerView = (MyXRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  @Override public void reset(T target) {
    target.newsRecyclerView = null;
  }
}
