/*
 * Binds the ten views of the receive-detail layout to the matching fields of
 * ShangPayRecieveDetailActivity for ButterKnife, and clears them again. inject looks up each id in
 * source with findRequiredView, then castView converts the view to the field's declared type. The
 * quoted field names only label the error the Finder raises when a view is missing or has the
 * wrong type. reset nulls every field that inject sets, so the two methods must change together
 * when a view is added or removed.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShangPayRecieveDetailActivity$$ViewInjector<T extends ShangPayRecieveDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without tvCallBack fails here, before the activity can attach its back-click
    // listener to a null field.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headView = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvTextName, "field 'mTextName'");
    target.textNameView = finder.castView(view, R.id.tvTextName, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.moneyView = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'mCount'");
    target.countView = finder.castView(view, R.id.tvCount, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.tvInformation, "field 'mLianXiDetail'");
    target.informationView = finder.castView(view, R.id.tvInformation, "field 'mLianXiDetail'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'mServerType'");
    target.typeView = finder.castView(view, R.id.tvType, "field 'mServerType'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressView = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.timeView = finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'mDetail'");
    target.detailView = finder.castView(view, R.id.tvDetail, "field 'mDetail'");
  }

  /**
   * Drops every view reference set by inject, after which the activity must not touch these
   * fields.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.headView = null;
    target.textNameView = null;
    target.moneyView = null;
    target.countView = null;
    target.informationView = null;
    target.typeView = null;
    target.addressView = null;
    target.timeView = null;
    target.detailView = null;
  }
}
