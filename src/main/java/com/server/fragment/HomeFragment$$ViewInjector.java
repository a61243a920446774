/*
 * Binds four views from the home layout into HomeFragment's fields after inflation, and clears
 * those fields again when the binding is reset.
 */
package com.server.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.server.widget.DragFloatActionButton;
import com.server.widget.MyLFRecyclerView;
import com.server.widget.SimpleToolbar;
import com.landalor.ss.R;

/**
 * Generic over HomeFragment and its subclasses, so one binder serves any of them.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up by id and must exist, then is cast to the field's type. The quoted text
   * names the field in the error raised when a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (MyLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.scrolling_img_toolbar, "field 'actionBar'");
    target.toolbar = (SimpleToolbar) finder.castView(view, R.id.scrolling_img_toolbar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ivGetRedPack, "field 'mRedPack'");
    target.redPackButton = (DragFloatActionButton) finder.castView(view, R.id.ivGetRedPack, "field 'mRedPack'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'mRlRoot'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.rlRoot, "field 'mRlRoot'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no reference to views from a
   * discarded layout.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.toolbar = null;
    target.redPackButton = null;
    target.rootLayout = null;
  }

}
