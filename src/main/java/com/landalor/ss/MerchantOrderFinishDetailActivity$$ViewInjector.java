/*
 * Binds the views of the merchant order detail screen to the activity's fields, then clears them
 * again. inject looks up each required view by its resource id in the source through the Butter
 * Knife finder, casts it to the field's declared type and assigns it. reset sets the same twenty
 * fields back to null. inject has to run before the activity touches any of these fields, because
 * each field is null until then.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MerchantOrderFinishDetailActivity$$ViewInjector<T extends MerchantOrderFinishDetailActivity> implements ButterKnife.Injector<T> {


  /**
   * findRequiredView throws when an id is absent from the source, so a layout that lacks any of
   * these ids stops injection with an error instead of leaving a field null. The quoted
   * descriptions are used only in that error message. castView then casts to the field's type, so
   * tvCallBack becomes an ImageView and rlClick becomes a RelativeLayout.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.callBack = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.icon = finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'"), R.id.ivIcon, "field 'mIcon'");
    target.userName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'"), R.id.tvUserName, "field 'mUserName'");
    target.money = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"), R.id.tvMoney, "field 'mMoney'");
    target.num = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'mNum'"), R.id.tvNum, "field 'mNum'");
    target.totalMoney = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'"), R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'mName'"), R.id.tvName, "field 'mName'");
    target.phoneText = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'"), R.id.tvPhone, "field 'mPhone'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'"), R.id.tvAddress, "field 'mAddress'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'mTime'"), R.id.tvTime, "field 'mTime'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'mContent'"), R.id.tvContent, "field 'mContent'");
    // The view with the tvCallPhone id is bound as a LinearLayout, and the activity uses it as the
    // tap target that starts the call flow.
    target.callPhoneLayout = finder.castView(finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'"), R.id.tvCallPhone, "field 'mTextCall'");
    target.serverType = finder.castView(finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'"), R.id.tvServrType, "field 'mServerType'");
    target.clickLayout = finder.castView(finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'"), R.id.rlClick, "field 'rlClick'");
    target.orderState = finder.castView(finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'"), R.id.tvOrderState, "field 'tvOrderState'");
    target.orderStateTime = finder.castView(finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'"), R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.deOrderText = finder.castView(finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'"), R.id.tvDe_Order, "field 'tvDe_Order'");
    target.addPriceText = finder.castView(finder.findRequiredView(source, R.id.tvBChaJia, "field 'tvBChaJia'"), R.id.tvBChaJia, "field 'tvBChaJia'");
    target.answerText = finder.castView(finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'"), R.id.tvAnswer, "field 'tvAnswer'");
    // The activity makes this container visible only when the loaded order has a positive add
    // price.
    target.addPriceLayout = finder.castView(finder.findRequiredView(source, R.id.rlChaJia, "field 'rlChaJia'"), R.id.rlChaJia, "field 'rlChaJia'");
  }

  /**
   * Nulls exactly the set of fields that inject fills, so the views are no longer held once the
   * target is done with them. A field added to inject needs a matching line here.
   */
  @Override
  public void reset(T target) {
    target.callBack = null;
    target.icon = null;
    target.userName = null;
    target.money = null;
    target.num = null;
    target.totalMoney = null;
    target.name = null;
    target.phoneText = null;
    target.address = null;
    target.time = null;
    target.content = null;
    target.callPhoneLayout = null;
    target.serverType = null;
    target.clickLayout = null;
    target.orderState = null;
    target.orderStateTime = null;
    target.deOrderText = null;
    target.addPriceText = null;
    target.answerText = null;
    target.addPriceLayout = null;
  }

}
