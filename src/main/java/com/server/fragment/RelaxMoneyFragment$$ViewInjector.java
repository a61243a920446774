/*
 * Binds four views from the fragment's layout into RelaxMoneyFragment's fields for ButterKnife,
 * and clears those fields again on reset.
 */
package com.server.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.AttachButton;
import com.server.widget.LoadDataLayout;
import com.server.widget.MyLFRecyclerView;
import com.landalor.ss.R;

public class RelaxMoneyFragment$$ViewInjector<T extends com.server.fragment.RelaxMoneyFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id goes through findRequiredView and then castView to the field's type. The quoted
   * strings only label the field in the error that is raised when a view is missing or has another
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.loadDataLayout = (LoadDataLayout) finder.castView(view, R.id.ldl, "field 'ldl'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (MyLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.fabActionButton, "field 'floatingActionButton'");
    target.fabButton = (AttachButton) finder.castView(view, R.id.fabActionButton, "field 'floatingActionButton'");
    view = finder.findRequiredView(source, R.id.tvRelaxMoney, "field 'tvRelaxMoney'");
    target.moneyText = (TextView) finder.castView(view, R.id.tvRelaxMoney, "field 'tvRelaxMoney'");
  }

  /**
   * Nulls every field set in inject, so the fragment keeps no view references once reset is
   * called.
   */
  @Override public void reset(T target) {
    target.loadDataLayout = null;
    target.recyclerView = null;
    target.fabButton = null;
    target.moneyText = null;
  }
}
