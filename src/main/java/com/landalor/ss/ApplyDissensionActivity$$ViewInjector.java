/*
 * Binds the views of ApplyDissensionActivity's layout to its fields and clears them again. inject
 * looks up each required view by resource id in the source, casts it to the field's widget type
 * and assigns it to the target. reset sets the same seventeen fields back to null, dropping the
 * references to those views. The id-to-field pairs here must match the @InjectView annotations on
 * the activity.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ApplyDissensionActivity$$ViewInjector<T extends com.landalor.ss.ApplyDissensionActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first fetches the view, which ButterKnife's Finder requires to exist, and
   * then casts it. The quoted text names the field, so a failed lookup or cast reports which
   * binding broke. One local, reused throughout, holds each view between its two calls.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id tvCallBack feeds the field ivBack, so the layout's view with that id must be an
    // ImageView for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTextAddressRight, "field 'mPosition'");
    target.mPosition = (TextView) finder.castView(view, R.id.tvTextAddressRight, "field 'mPosition'");
    view = finder.findRequiredView(source, R.id.tvTextFanWeiRight, "field 'mFanWei'");
    target.mFanWei = (TextView) finder.castView(view, R.id.tvTextFanWeiRight, "field 'mFanWei'");
    view = finder.findRequiredView(source, R.id.tvTextMoneyRight, "field 'mMoney'");
    target.mMoney = (TextView) finder.castView(view, R.id.tvTextMoneyRight, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvTextOkRight, "field 'isOkTime'");
    target.isOkTime = (TextView) finder.castView(view, R.id.tvTextOkRight, "field 'isOkTime'");
    view = finder.findRequiredView(source, R.id.tvTextSexRight, "field 'mSex'");
    target.mSex = (TextView) finder.castView(view, R.id.tvTextSexRight, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.tvTextGenXingRight, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.tvTextGenXingRight, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvisOk, "field 'misOk'");
    target.misOk = (TextView) finder.castView(view, R.id.tvisOk, "field 'misOk'");
    // btnJiuFen backs btnOrder, the button the activity wires to the dispute request. btnTuiKuan
    // below backs mTuiKuang, which opens the refund dialog.
    view = finder.findRequiredView(source, R.id.btnJiuFen, "field 'btnOrder'");
    target.btnOrder = (Button) finder.castView(view, R.id.btnJiuFen, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.rlLianXi, "field 'RlLianx'");
    target.RlLianx = (RelativeLayout) finder.castView(view, R.id.rlLianXi, "field 'RlLianx'");
    view = finder.findRequiredView(source, R.id.tvTextLianx, "field 'mLianXi'");
    target.mLianXi = (TextView) finder.castView(view, R.id.tvTextLianx, "field 'mLianXi'");
    view = finder.findRequiredView(source, R.id.btnTuiKuan, "field 'mTuiKuang'");
    target.mTuiKuang = (Button) finder.castView(view, R.id.btnTuiKuan, "field 'mTuiKuang'");
    view = finder.findRequiredView(source, R.id.rlTuiReson, "field 'mTuiReson'");
    target.mTuiReson = (RelativeLayout) finder.castView(view, R.id.rlTuiReson, "field 'mTuiReson'");
    view = finder.findRequiredView(source, R.id.tvTuiYuanYin, "field 'mTuiYuanYin'");
    target.mTuiYuanYin = (TextView) finder.castView(view, R.id.tvTuiYuanYin, "field 'mTuiYuanYin'");
    view = finder.findRequiredView(source, R.id.llBtnState, "field 'mBtnState'");
    target.mBtnState = (LinearLayout) finder.castView(view, R.id.llBtnState, "field 'mBtnState'");
    view = finder.findRequiredView(source, R.id.rlTuiShenqing, "field 'rlTuiShenqing'");
    target.rlTuiShenqing = (RelativeLayout) finder.castView(view, R.id.rlTuiShenqing, "field 'rlTuiShenqing'");
    view = finder.findRequiredView(source, R.id.tvTuiShengqing, "field 'mTuiShengQing'");
    target.mTuiShengQing = (TextView) finder.castView(view, R.id.tvTuiShengqing, "field 'mTuiShengQing'");
  }

  /**
   * Nulls every field that inject assigned, in the same order. After this the activity must not
   * touch those views until inject runs again.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.mPosition = null;
    target.mFanWei = null;
    target.mMoney = null;
    target.isOkTime = null;
    target.mSex = null;
    target.mContent = null;
    target.misOk = null;
    target.btnOrder = null;
    target.RlLianx = null;
    target.mLianXi = null;
    target.mTuiKuang = null;
    target.mTuiReson = null;
    target.mTuiYuanYin = null;
    target.mBtnState = null;
    target.rlTuiShenqing = null;
    target.mTuiShengQing = null;
  }
}
