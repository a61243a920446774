/*
 * Binds the views of AddTiYanActivity's layout to its fields and clears them again. inject looks
 * up each of thirteen ids in source through the finder, which fails if a view is absent. It then
 * casts the view to the field's declared type and stores it on target. reset sets the same
 * thirteen fields back to null. inject must run before the activity touches any of these fields,
 * and after reset the fields must not be used until inject runs again.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class AddTiYanActivity$$ViewInjector<T extends com.landalor.ss.AddTiYanActivity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever the finder searches, such as the activity itself or a root view. The quoted
   * field names only label binding errors, which is why some differ from the fields they fill, for
   * example 'mHead' for headImage or 'mMoney' for moneyView.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlTimeStart, "field 'rlTimeStart'");
    target.timeStartLayout = finder.castView(view, R.id.rlTimeStart, "field 'rlTimeStart'");
    view = finder.findRequiredView(source, R.id.tvStarTime, "field 'tvStarTime'");
    target.timeStartView = finder.castView(view, R.id.tvStarTime, "field 'tvStarTime'");
    view = finder.findRequiredView(source, R.id.rlTimeOver, "field 'rlTimeOver'");
    target.timeOverLayout = finder.castView(view, R.id.rlTimeOver, "field 'rlTimeOver'");
    view = finder.findRequiredView(source, R.id.tvOverTime, "field 'tvOverTime'");
    target.timeOverView = finder.castView(view, R.id.tvOverTime, "field 'tvOverTime'");
    view = finder.findRequiredView(source, R.id.etNum, "field 'etNum'");
    target.numEdit = finder.castView(view, R.id.etNum, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
    target.detailInfoLayout = finder.castView(view, R.id.rlDetailInfo, "field 'mRlDetailinfomation'");
    view = finder.findRequiredView(source, R.id.rlServer, "field 'rlServer'");
    target.serverLayout = finder.castView(view, R.id.rlServer, "field 'rlServer'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvTextProject, "field 'mCategoryName'");
    target.projectNameView = finder.castView(view, R.id.tvTextProject, "field 'mCategoryName'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.moneyView = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.etYouHui, "field 'etYouHui'");
    target.discountEdit = finder.castView(view, R.id.etYouHui, "field 'etYouHui'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.finishButton = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
  }

  /**
   * Drops every reference that inject set, so the views are no longer held through the target.
   * This list must cover the same fields as inject, or a view stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.timeStartLayout = null;
    target.timeStartView = null;
    target.timeOverLayout = null;
    target.timeOverView = null;
    target.numEdit = null;
    target.detailInfoLayout = null;
    target.serverLayout = null;
    target.headImage = null;
    target.projectNameView = null;
    target.moneyView = null;
    target.discountEdit = null;
    target.finishButton = null;
    target.callBackButton = null;
  }
}
