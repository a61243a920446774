/*
 * Binds the three views that MerchantCollectActivity marks with @InjectView, looking each up by id
 * in the source and casting it into the matching field, while reset nulls those same fields.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;

public class MerchantCollectActivity$$ViewInjector<T extends com.landalor.ss.MerchantCollectActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain tvCallBack, recyView
   * and srfl; the quoted names are only descriptions for the lookup and cast, not the real field
   * names.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.srfl, "field 'mRefresh'");
    target.refreshLayout = (SHSwipeRefreshLayout) finder.castView(view, R.id.srfl, "field 'mRefresh'");
  }

  @Override public void reset(T target) {
    target.backButton = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
