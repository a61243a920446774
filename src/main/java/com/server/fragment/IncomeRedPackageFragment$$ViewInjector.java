/*
 * ButterKnife injector for IncomeRedPackageFragment: inject looks up the required recyView view in
 * the source and casts it into the fragment's recyclerView field, and reset clears that field to
 * null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class IncomeRedPackageFragment$$ViewInjector<T extends IncomeRedPackageFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
