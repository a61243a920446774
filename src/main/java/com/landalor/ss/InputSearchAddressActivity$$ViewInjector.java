/*
 * Binds the address-search screen's views onto the activity's fields through ButterKnife: inject
 * looks each one up by id, casts it to the field's type and assigns it, and reset nulls the same
 * fields so the activity no longer holds the views.
 */
package com.landalor.ss;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InputSearchAddressActivity$$ViewInjector<T extends InputSearchAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field; the quoted text only labels the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.cityText = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.keyWord, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.keyWord, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.inputtip_list, "field 'mInputListView'");
    target.tipListView = finder.castView(view, R.id.inputtip_list, "field 'mInputListView'");
    view = finder.findRequiredView(source, R.id.currentName, "field 'currentName'");
    target.currentNameText = finder.castView(view, R.id.currentName, "field 'currentName'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
  }

  @Override public void reset(T target) {
    target.cityText = null;
    target.searchView = null;
    target.tipListView = null;
    target.currentNameText = null;
    target.callBackView = null;
  }
}
