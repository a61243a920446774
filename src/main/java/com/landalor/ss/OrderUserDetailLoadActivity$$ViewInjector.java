/*
 * Binds the detail activity's view fields to views found in a layout source, then clears them
 * again. inject looks up each id through the ButterKnife finder, casts the found view to the
 * field's declared type and assigns it. reset nulls the same fields so the target no longer holds
 * the views. The two methods must list the same fields, so a field added to one belongs in the
 * other as well.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;

/**
 * The type parameter lets any subclass of the activity be bound by the same code. Direct field
 * assignment works because the target's fields are package-private and this class is in the same
 * package.
 */
public class OrderUserDetailLoadActivity$$ViewInjector<T extends OrderUserDetailLoadActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches for each id. The quoted descriptions only label
   * failures, and several of them differ from the real field names.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable serves every lookup, and each found view is assigned to its field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView does not return null for a missing id; it fails with the quoted
    // description. A layout that lacks any one of these ids therefore stops injection at that
    // point, and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView casts to the type inferred from the field. Here that is ImageView, even though the
    // id is named like a text view, so a layout holding a different view type under this id fails
    // with the same description.
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
    target.icon = finder.castView(view, R.id.ivIcon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.userName = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.money = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mNum'");
    target.num = finder.castView(view, R.id.tvNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.totalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.name = finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.phone = finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.address = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.time = finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.content = finder.castView(view, R.id.tvContent, "field 'mContent'");
    // This id is cast to the LinearLayout field callPhone, which the activity uses as a clickable
    // row rather than as text.
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
    target.callPhone = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
    target.submitButton = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.btnApplyTuiKuan, "field 'mBtnApplyTuiKuan'");
    target.applyTuiKuanButton = finder.castView(view, R.id.btnApplyTuiKuan, "field 'mBtnApplyTuiKuan'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
    target.serverType = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'");
    target.headLayout = finder.castView(view, R.id.rlHead, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.orderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.orderStateTime = finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    view = finder.findRequiredView(source, R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
    view = finder.findRequiredView(source, R.id.tvDeOrder, "field 'tvDeOrder'");
    target.deOrder = finder.castView(view, R.id.tvDeOrder, "field 'tvDeOrder'");
    view = finder.findRequiredView(source, R.id.rlOrderZong, "field 'rlOrderZong'");
    target.orderTotalLayout = finder.castView(view, R.id.rlOrderZong, "field 'rlOrderZong'");
    view = finder.findRequiredView(source, R.id.tvCatName, "field 'tvCatName'");
    target.catName = finder.castView(view, R.id.tvCatName, "field 'tvCatName'");
    view = finder.findRequiredView(source, R.id.btnChaJia, "field 'mBtnChajia'");
    target.chajiaButton = finder.castView(view, R.id.btnChaJia, "field 'mBtnChajia'");
    // The activity's initData2 calls load on this field, so it depends on injection having run
    // before it.
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
  }

  /**
   * Nulls exactly the 24 fields that inject sets, in the same order. After this call, any activity
   * callback that touches one of them would throw a NullPointerException.
   */
  @Override public void reset(T target) {
    target.callBack = null;
    target.icon = null;
    target.userName = null;
    target.money = null;
    target.num = null;
    target.totalMoney = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.time = null;
    target.content = null;
    target.callPhone = null;
    target.submitButton = null;
    target.applyTuiKuanButton = null;
    target.serverType = null;
    target.headLayout = null;
    target.orderState = null;
    target.orderStateTime = null;
    target.merchantAddress = null;
    target.deOrder = null;
    target.orderTotalLayout = null;
    target.catName = null;
    target.chajiaButton = null;
    target.loadingLayout = null;
  }
}
