/*
 * Binds OutFragment's recyclerView field to the view with id recyView on inject, failing if that
 * view is missing, and sets the field back to null on reset.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.landalor.ss.R;

/**
 * Class for injecting variables into OutFragment.
 */
public class OutFragment$$ViewInjector<T extends OutFragment> implements ButterKnife.Injector<T> { 

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) { 
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
  }

  @Override
  public void reset(T target) { 
    target.recyclerView = null;
  }
}
