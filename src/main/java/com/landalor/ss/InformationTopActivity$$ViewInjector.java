/*
 * Binds the views of InformationTopActivity's layout to its fields and releases them again. inject
 * looks up each view by resource id in the given source, requires it to exist, casts it to the
 * field's declared type and stores it on the target. reset sets the same fields back to null. The
 * two methods form a pair: reset undoes inject field for field.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic in T so one injector serves InformationTopActivity and any subclass of it. Every field
 * it writes is assigned directly, so those fields must stay non-private in the activity.
 */
public class InformationTopActivity$$ViewInjector<T extends InformationTopActivity> implements ButterKnife.Injector<T>{

  /**
   * Each field takes two calls, findRequiredView followed by castView. The quoted field
   * description only feeds the error raised when a view is missing or has the wrong type, so keep
   * it matching the field name if the field is renamed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    // castView casts to the field's declared MyGridView type. The layout element with this id must
    // therefore be that widget or a subclass, or the cast fails at bind time.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    target.mRlWeiXinPay = finder.castView(view, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.cbWeiXinPay = finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'");
    target.mRlAliPay = finder.castView(view, R.id.rlAliPay, "field 'mRlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.rlTuiGuanPay, "field 'mRlTuiGuanPay'");
    target.mRlTuiGuanPay = finder.castView(view, R.id.rlTuiGuanPay, "field 'mRlTuiGuanPay'");
    view = finder.findRequiredView(source, R.id.cbTuiGuanPay, "field 'cbTuiGuanPay'");
    target.cbTuiGuanPay = finder.castView(view, R.id.cbTuiGuanPay, "field 'cbTuiGuanPay'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'mLLPrice'");
    target.mLLPrice = finder.castView(view, R.id.llPrice, "field 'mLLPrice'");
    view = finder.findRequiredView(source, R.id.tvFuhao, "field 'mTextFuHao'");
    target.mTextFuHao = finder.castView(view, R.id.tvFuhao, "field 'mTextFuHao'");
    view = finder.findRequiredView(source, R.id.rlLiZi, "field 'mRlLiZi'");
    target.mRlLiZi = finder.castView(view, R.id.rlLiZi, "field 'mRlLiZi'");
    view = finder.findRequiredView(source, R.id.tvTitleName, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.tvTitleName, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.tvSong, "field 'tvSong'");
    target.tvSong = finder.castView(view, R.id.tvSong, "field 'tvSong'");
  }

  /**
   * Nulls every field that inject assigned, so the activity keeps no view references after
   * unbinding. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mCallBack = null;
    target.mMoney = null;
    target.gridView = null;
    target.mBtnPay = null;
    target.mRlWeiXinPay = null;
    target.cbWeiXinPay = null;
    target.mRlAliPay = null;
    target.cbAliPay = null;
    target.mRlTuiGuanPay = null;
    target.cbTuiGuanPay = null;
    target.mLLPrice = null;
    target.mTextFuHao = null;
    target.mRlLiZi = null;
    target.mTitleName = null;
    target.tvSong = null;
  }
}
