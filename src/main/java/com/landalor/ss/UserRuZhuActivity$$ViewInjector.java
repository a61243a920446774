/*
 * Binds the fourteen views of UserRuZhuActivity's layout onto its fields, and clears them again.
 * inject looks up each view by resource id in source through the Finder, casts it to the field's
 * widget type and assigns it to the target. reset then sets the same fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The bounded type parameter lets one injector fill the fields of UserRuZhuActivity and of any
 * subclass of it.
 */
public class UserRuZhuActivity$$ViewInjector<T extends UserRuZhuActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView is ButterKnife's required lookup, so
    // a view missing from the layout stops injection with an error instead of leaving a null
    // field.
    View view;
    // The third argument only feeds ButterKnife's error message. It names the view id as written
    // in the annotation, so 'tvCallBack' appears here although the field is callBackIcon.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBackIcon = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");//给图片赋值
    view = finder.findRequiredView(source, R.id.etShopUserName, "field 'etShopUserName'");
    target.shopNameInput = (EditText) finder.castView(view, R.id.etShopUserName, "field 'etShopUserName'");
    view = finder.findRequiredView(source, R.id.rlHangYe, "field 'rlHangYe'");
    target.industryLayout = (RelativeLayout) finder.castView(view, R.id.rlHangYe, "field 'rlHangYe'");
    view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'tvChooseHang'");
    target.industryText = (TextView) finder.castView(view, R.id.tvChooseHang, "field 'tvChooseHang'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.businessTimeLayout = (RelativeLayout) finder.castView(view, R.id.rlTime, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.businessTimeText = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rlServerType, "field 'rlServerType'");
    target.serverTypeLayout = (RelativeLayout) finder.castView(view, R.id.rlServerType, "field 'rlServerType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.serverTypeText = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.phoneInput = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rlShopAddress, "field 'rlShopAddress'");
    target.addressLayout = (RelativeLayout) finder.castView(view, R.id.rlShopAddress, "field 'rlShopAddress'");
    // Here the label 'mAddress' matches neither the id tvAddress nor the field addressText; it
    // changes only the text of a lookup error.
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressText = (TextView) finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.ivAddYoushi, "field 'mAddYouShi'");
    target.addAdvantageIcon = (ImageView) finder.castView(view, R.id.ivAddYoushi, "field 'mAddYouShi'");
    view = finder.findRequiredView(source, R.id.etDetail, "field 'mYouShi'");
    target.detailInput = (EditText) finder.castView(view, R.id.etDetail, "field 'mYouShi'");
    view = finder.findRequiredView(source, R.id.btNext, "field 'btNext'");
    target.nextButton = (Button) finder.castView(view, R.id.btNext, "field 'btNext'");
  }

  /**
   * Undoes inject field by field, nulling all fourteen references, so the target keeps no views
   * after the bindings are reset.
   */
  @Override public void reset(T target) {
    target.callBackIcon = null;
    target.shopNameInput = null;
    target.industryLayout = null;
    target.industryText = null;
    target.businessTimeLayout = null;
    target.businessTimeText = null;
    target.serverTypeLayout = null;
    target.serverTypeText = null;
    target.phoneInput = null;
    target.addressLayout = null;
    target.addressText = null;
    target.addAdvantageIcon = null;
    target.detailInput = null;
    target.nextButton = null;
  }
}
