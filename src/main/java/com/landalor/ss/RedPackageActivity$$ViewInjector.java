/*
 * Binds eleven view fields of RedPackageActivity from the laid-out views and clears them again.
 * inject looks up each id through the finder, which demands that the view exist, then casts it to
 * the field's type. The quoted text passed with each lookup only labels the failure message for
 * that id and is not itself a field name. reset nulls the same fields, so the target stops holding
 * its views once unbound.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.MyGridView;

public class RedPackageActivity$$ViewInjector<T extends com.landalor.ss.RedPackageActivity> implements ButterKnife.Injector<T> {
  /**
   * source is where the ids are searched, such as the activity or a root view. A missing id makes
   * findRequiredView fail at once, and a view of the wrong class makes castView fail. So a layout
   * change that drops or retypes one of these ids breaks the whole injection rather than leaving a
   * null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.moneyGrid = (MyGridView) finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tvRedPackMoney, "field 'mTextRedpackMoney'");
    target.redPackMoney = (TextView) finder.castView(view, R.id.tvRedPackMoney, "field 'mTextRedpackMoney'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
    target.submitButton = (Button) finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.tvBindWeiXinPay, "field 'mTextBindWeiXinPay'");
    target.bindWeiXinText = (TextView) finder.castView(view, R.id.tvBindWeiXinPay, "field 'mTextBindWeiXinPay'");
    view = finder.findRequiredView(source, R.id.ivWeiXinPay, "field 'mIvWeiXin'");
    target.weiXinPayIcon = (ImageView) finder.castView(view, R.id.ivWeiXinPay, "field 'mIvWeiXin'");
    view = finder.findRequiredView(source, R.id.ivAlipay, "field 'mIvAli'");
    target.alipayIcon = (ImageView) finder.castView(view, R.id.ivAlipay, "field 'mIvAli'");
    view = finder.findRequiredView(source, R.id.tvBindPay, "field 'mTextBindPay'");
    target.bindPayText = (TextView) finder.castView(view, R.id.tvBindPay, "field 'mTextBindPay'");
    view = finder.findRequiredView(source, R.id.tvRedPackXi, "field 'tvRedPackXi'");
    target.redPackDetailText = (TextView) finder.castView(view, R.id.tvRedPackXi, "field 'tvRedPackXi'");
    view = finder.findRequiredView(source, R.id.yu_e, "field 'yu_e'");
    target.balanceIcon = (ImageView) finder.castView(view, R.id.yu_e, "field 'yu_e'");
    view = finder.findRequiredView(source, R.id.tvBindYu_e, "field 'tvBindYu_e'");
    target.bindBalanceText = (TextView) finder.castView(view, R.id.tvBindYu_e, "field 'tvBindYu_e'");
  }

  /**
   * Must null every field that inject assigns. A field added to inject but left out here would
   * keep its view alive after the target is reset.
   */
  @Override public void reset(T target) {
    target.callBack = null;
    target.moneyGrid = null;
    target.redPackMoney = null;
    target.submitButton = null;
    target.bindWeiXinText = null;
    target.weiXinPayIcon = null;
    target.alipayIcon = null;
    target.bindPayText = null;
    target.redPackDetailText = null;
    target.balanceIcon = null;
    target.bindBalanceText = null;
  }
}
