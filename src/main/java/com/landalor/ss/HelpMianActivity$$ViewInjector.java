/*
 * Connects HelpMianActivity's list, back icon and text view to their layout IDs through the
 * ButterKnife finder, casting each one to its field type. reset sets the same three fields back to
 * null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class HelpMianActivity$$ViewInjector<T extends HelpMianActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view at recyView must be an LFRecyclerView, or castView fails.
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backIcon = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvZhuLi, "field 'mTextZhuLi'");
    target.zhuLiText = (TextView) finder.castView(view, R.id.tvZhuLi, "field 'mTextZhuLi'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.backIcon = null;
    target.zhuLiText = null;
  }
}
