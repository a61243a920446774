/*
 * Binds the fragment's list and refresh views: inject finds each required view by id in the
 * source, casts it to the field's type and stores it on the target, and reset sets both fields
 * back to null. Butter Knife's findRequiredView fails if either id is missing from the layout.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

// Generated code from Butter Knife. Do not modify!
public class UserFinishFragment$$ViewInjector<T extends com.server.fragment.UserFinishFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (OrderLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
    target.refreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.fresh, "field 'mFresh'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
