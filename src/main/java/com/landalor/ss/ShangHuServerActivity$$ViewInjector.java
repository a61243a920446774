/*
 * Binds the screen's views into the activity's fields and releases them again. inject looks up
 * each view by resource id in the given source through the ButterKnife finder and casts it to the
 * type of the field. reset sets the same fields back to null. Both methods cover the same nineteen
 * fields, so a field added to one needs a matching line in the other.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class ShangHuServerActivity$$ViewInjector<T extends com.landalor.ss.ShangHuServerActivity> implements ButterKnife.Injector<T>{
  /**
   * Each pair of calls first finds a required view, which fails with the quoted description if the
   * layout has no view with that id. It then casts the view to the declared type of the target
   * field. The quoted labels are only used in those failure messages and do not have to match the
   * field names.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.cancelImage = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.rlHangYe, "field 'mHangYe'");
    target.hangYeLayout = finder.castView(view, R.id.rlHangYe, "field 'mHangYe'");
    view = finder.findRequiredView(source, R.id.rlMoRen, "field 'mMoRen'");
    target.moRenLayout = finder.castView(view, R.id.rlMoRen, "field 'mMoRen'");
    view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'mAddress'");
    target.addressText = finder.castView(view, R.id.tvChooseAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.okButton = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.etDetail, "field 'mYouShi'");
    target.detailEdit = finder.castView(view, R.id.etDetail, "field 'mYouShi'");
    view = finder.findRequiredView(source, R.id.tvChooseHang, "field 'mTextChoose'");
    target.chooseHangText = finder.castView(view, R.id.tvChooseHang, "field 'mTextChoose'");
    view = finder.findRequiredView(source, R.id.ivAddYoushi, "field 'mAddYouShi'");
    target.addYoushiImage = finder.castView(view, R.id.ivAddYoushi, "field 'mAddYouShi'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'mPic'");
    target.picImage = finder.castView(view, R.id.ivPic, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.rlShopName, "field 'mRlShopName'");
    target.shopNameLayout = finder.castView(view, R.id.rlShopName, "field 'mRlShopName'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'mShopName'");
    target.shopNameText = finder.castView(view, R.id.tvShopName, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.rlKeFu, "field 'mRlKeFu'");
    target.kefuLayout = finder.castView(view, R.id.rlKeFu, "field 'mRlKeFu'");
    view = finder.findRequiredView(source, R.id.tvKefu, "field 'mTextKeFu'");
    target.kefuText = finder.castView(view, R.id.tvKefu, "field 'mTextKeFu'");
    view = finder.findRequiredView(source, R.id.rlFengMian, "field 'mRlFengMian'");
    target.fengMianLayout = finder.castView(view, R.id.rlFengMian, "field 'mRlFengMian'");
    view = finder.findRequiredView(source, R.id.rlZiZhi, "field 'mRlZiZhi'");
    target.ziZhiLayout = finder.castView(view, R.id.rlZiZhi, "field 'mRlZiZhi'");
    view = finder.findRequiredView(source, R.id.rlYeTime, "field 'mRlTime'");
    target.yeTimeLayout = finder.castView(view, R.id.rlYeTime, "field 'mRlTime'");
    view = finder.findRequiredView(source, R.id.tvYingYeTime, "field 'mYingYeTime'");
    target.yingYeTimeText = finder.castView(view, R.id.tvYingYeTime, "field 'mYingYeTime'");
    // The id rlSeverTyoe must stay identical to the one in the layout and in the activity's
    // annotation, or the lookup fails when inject runs.
    view = finder.findRequiredView(source, R.id.rlSeverTyoe, "field 'mRlServerType'");
    target.serverTypeLayout = finder.castView(view, R.id.rlSeverTyoe, "field 'mRlServerType'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
    target.serverTypeText = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
  }

  /**
   * Clears every field that inject filled, so the target keeps no view references after unbinding.
   * inject must run again before any of these views is used.
   */
  @Override public void reset(T target) {
    target.cancelImage = null;
    target.hangYeLayout = null;
    target.moRenLayout = null;
    target.addressText = null;
    target.okButton = null;
    target.detailEdit = null;
    target.chooseHangText = null;
    target.addYoushiImage = null;
    target.picImage = null;
    target.shopNameLayout = null;
    target.shopNameText = null;
    target.kefuLayout = null;
    target.kefuText = null;
    target.fengMianLayout = null;
    target.ziZhiLayout = null;
    target.yeTimeLayout = null;
    target.yingYeTimeText = null;
    target.serverTypeLayout = null;
    target.serverTypeText = null;
  }
}
