/*
 * Binds three views of the posted-list activity. For each one, the finder looks up a required view
 * by id in the source and casts it into the matching field of the target. The quoted names are
 * used only in the text of the finder's messages.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class NewsDetailPostedActivity$$ViewInjector<T extends com.landalor.ss.NewsDetailPostedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.refesh, "field 'mFresh'");
    target.refreshLayout = finder.castView(view, R.id.refesh, "field 'mFresh'");
  }

  /**
   * Clears the same three fields that inject sets, which leaves the target holding no views.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
