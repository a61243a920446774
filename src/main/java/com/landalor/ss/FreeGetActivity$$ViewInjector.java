/*
 * Binds the eight widgets that FreeGetActivity fills with gift details to their layout views,
 * through ButterKnife. inject finds, casts and assigns each one, and reset nulls them again. The
 * quoted names only appear in error messages.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FreeGetActivity$$ViewInjector<T extends FreeGetActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws when the widget type does
   * not match. The order of lookups does not matter, but all eight must be present in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headView = (ImageView) finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.nameView = (TextView) finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.moneyView = (TextView) finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvPeople, "field 'mPeople'");
    target.peopleView = (TextView) finder.castView(view, R.id.tvPeople, "field 'mPeople'");
    view = finder.findRequiredView(source, R.id.ivGet, "field 'mGet'");
    target.shareView = (ImageView) finder.castView(view, R.id.ivGet, "field 'mGet'");
    view = finder.findRequiredView(source, R.id.tvStateValue, "field 'mValue'");
    target.stateView = (TextView) finder.castView(view, R.id.tvStateValue, "field 'mValue'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    // The list view that FreeGetActivity later gives a LinearLayoutManager and the help-list
    // adapter.
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  /**
   * Releases all eight view references that inject stored.
   */
  @Override public void reset(T target) {
    target.headView = null;
    target.nameView = null;
    target.moneyView = null;
    target.peopleView = null;
    target.shareView = null;
    target.stateView = null;
    target.callBackView = null;
    target.recyclerView = null;
  }
}
