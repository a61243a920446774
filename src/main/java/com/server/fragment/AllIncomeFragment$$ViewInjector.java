/*
 * Binds the view with id recyView to AllIncomeFragment.recyclerView in inject, and clears that
 * field in reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class AllIncomeFragment$$ViewInjector<T extends AllIncomeFragment> implements ButterKnife.Injector<T> {

    
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // findRequiredView fails with this description if the layout has no recyView, so the field
      // is never left silently unset.
      view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
      target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    @Override public void reset(T target) {
      target.recyclerView = null;
    }

}
