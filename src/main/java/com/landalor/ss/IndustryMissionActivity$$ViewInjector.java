/*
 * Binds the six view fields of IndustryMissionActivity to the views found by resource id, and sets
 * them back to null on reset. The activity can then use its lists, buttons, search bar and title
 * without doing its own lookups.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.SearchBarView;

public class IndustryMissionActivity$$ViewInjector<T extends IndustryMissionActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up as a required view and then cast to the field's type. The quoted string
   * names the field, so a missing view or a wrong type fails with an exception that points at that
   * field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listCategory, "field 'mListCategory'");
    target.categoryList = (ListView) finder.castView(view, R.id.listCategory, "field 'mListCategory'");
    view = finder.findRequiredView(source, R.id.listContent, "field 'mListContent'");
    target.contentList = (ListView) finder.castView(view, R.id.listContent, "field 'mListContent'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'mFinish'");
    target.finishButton = (TextView) finder.castView(view, R.id.tvOk, "field 'mFinish'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.searchbarview, "field 'mSearch'");
    target.searchBar = (SearchBarView) finder.castView(view, R.id.searchbarview, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tv_titile'");
    target.titleView = (TextView) finder.castView(view, R.id.tv_titile, "field 'tv_titile'");
  }

  /**
   * Drops every view reference that inject set, so the target no longer holds these views after a
   * reset.
   */
  @Override public void reset(T target) {
    target.categoryList = null;
    target.contentList = null;
    target.finishButton = null;
    target.callBackButton = null;
    target.searchBar = null;
    target.titleView = null;
  }
}
