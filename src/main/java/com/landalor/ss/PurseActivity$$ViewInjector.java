/*
 * Binds nine views from the purse screen layout into the matching fields of a PurseActivity, and
 * clears them again later. inject looks each view up by resource id through the ButterKnife finder
 * and casts it to the field's type. reset nulls the same nine fields so the views can be released.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PurseActivity$$ViewInjector<T extends com.landalor.ss.PurseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the source,
    // and the quoted description names the field in that error message.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallback'");
    target.callbackView = finder.castView(view, R.id.tvCallBack, "field 'mCallback'");
    view = finder.findRequiredView(source, R.id.RLMingXi, "field 'mDetail'");
    target.detailLayout = finder.castView(view, R.id.RLMingXi, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.LLChongzhi, "field 'mRlChongZhi'");
    target.rechargeLayout = finder.castView(view, R.id.LLChongzhi, "field 'mRlChongZhi'");
    view = finder.findRequiredView(source, R.id.RLRedPackge, "field 'mRlRedPackage'");
    target.redPackageLayout = finder.castView(view, R.id.RLRedPackge, "field 'mRlRedPackage'");
    view = finder.findRequiredView(source, R.id.tvRedPack, "field 'mTextRedPack'");
    target.redPackText = finder.castView(view, R.id.tvRedPack, "field 'mTextRedPack'");
    view = finder.findRequiredView(source, R.id.tvRedPackYuan, "field 'tvRedPackYuan'");
    target.redPackYuanText = finder.castView(view, R.id.tvRedPackYuan, "field 'tvRedPackYuan'");
    view = finder.findRequiredView(source, R.id.rlPayPwd, "field 'mRlPayPwd'");
    target.payPwdLayout = finder.castView(view, R.id.rlPayPwd, "field 'mRlPayPwd'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.moneyText = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvYuan, "field 'tvYuan'");
    target.yuanText = finder.castView(view, R.id.tvYuan, "field 'tvYuan'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so any field added to inject must also be added
   * here.
   */
  @Override public void reset(T target) {
    target.callbackView = null;
    target.detailLayout = null;
    target.rechargeLayout = null;
    target.redPackageLayout = null;
    target.redPackText = null;
    target.redPackYuanText = null;
    target.payPwdLayout = null;
    target.moneyText = null;
    target.yuanText = null;
  }
}
