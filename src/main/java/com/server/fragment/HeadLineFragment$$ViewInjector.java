/*
 * Binds the recycler view and the loading layout of HeadLineFragment from an inflated view by id,
 * and clears both fields again on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingRecyLayout;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

public class HeadLineFragment$$ViewInjector<T extends HeadLineFragment> implements ButterKnife.Injector<T>{

  /**
   * findRequiredView throws if the id is absent from source, and castView casts to the field's
   * widget type; the quoted strings only appear in those error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = (MyXRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyView'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = (CommonLoadingRecyLayout) finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
  }

  /**
   * Drops both view references held by the fragment.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
