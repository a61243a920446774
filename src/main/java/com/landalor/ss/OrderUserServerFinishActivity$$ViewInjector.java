/*
 * Binds the views of the finished-order screen to the fields of its activity and later clears
 * them. inject looks up each id in source through the finder, casts it to the field's declared
 * type and stores it on target, in the same order the fields are declared in the activity. reset
 * sets each of those same fields back to null. Both methods must cover the same set of fields, so
 * a field added to the activity needs a line in each. Nothing is kept in this class between calls;
 * all state lives on target.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over the activity type so that subclasses of OrderUserServerFinishActivity can use the
 * same bindings; every field it writes has package access on that activity, which is why the
 * injector sits in the same package.
 */
public class OrderUserServerFinishActivity$$ViewInjector<T extends OrderUserServerFinishActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches, such as an activity or a view, and target receives
   * the results. Lookups run top to bottom and stop at the first failure, so a missing id leaves
   * the fields before it set and the later ones untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is
    // absent; that text only labels the message, and the field actually set is the one named on
    // the left of the next assignment.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView converts the found view to the field's declared type, here ImageView, and reports a
    // mismatch using the same label.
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
    // The field receiving this id is a LinearLayout, so the layout must declare the id on a
    // LinearLayout or a subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
    target.callPhone = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'");
    target.headLayout = finder.castView(view, R.id.rlHead, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
    target.serverType = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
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
    // chajiaLine is a plain View field, so no cast is needed and the found view is stored as is.
    view = finder.findRequiredView(source, R.id.chajiaLine, "field 'chajiaLine'");
    target.chajiaLine = view;
    view = finder.findRequiredView(source, R.id.rlChaJiaText, "field 'rlChaJiaText'");
    target.chaJiaTextLayout = finder.castView(view, R.id.rlChaJiaText, "field 'rlChaJiaText'");
    view = finder.findRequiredView(source, R.id.tvChaJia, "field 'tvChaJia'");
    target.chaJia = finder.castView(view, R.id.tvChaJia, "field 'tvChaJia'");
    view = finder.findRequiredView(source, R.id.dashangLine, "field 'dashangLine'");
    target.dashangLine = view;
    view = finder.findRequiredView(source, R.id.rlDashang, "field 'rlDashang'");
    target.dashangLayout = finder.castView(view, R.id.rlDashang, "field 'rlDashang'");
    view = finder.findRequiredView(source, R.id.tvDaShang, "field 'tvDaShang'");
    target.daShang = finder.castView(view, R.id.tvDaShang, "field 'tvDaShang'");
    view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
    target.pingJiaLayout = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
    // Cast to the custom StarLinearLayout type, which the activity later gives a score.
    view = finder.findRequiredView(source, R.id.slArriveStar, "field 'starLinearLayout'");
    target.arriveStar = finder.castView(view, R.id.slArriveStar, "field 'starLinearLayout'");
    view = finder.findRequiredView(source, R.id.tvContentDis, "field 'mDisContent'");
    target.disContent = finder.castView(view, R.id.tvContentDis, "field 'mDisContent'");
    view = finder.findRequiredView(source, R.id.ivDisHead, "field 'mDisImage'");
    target.disHead = finder.castView(view, R.id.ivDisHead, "field 'mDisImage'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.nickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    // Bound to a RecyclerView field; the activity attaches its own grid layout manager and adapter
    // to it.
    view = finder.findRequiredView(source, R.id.gvImages, "field 'gvImages'");
    target.imagesView = finder.castView(view, R.id.gvImages, "field 'gvImages'");
    view = finder.findRequiredView(source, R.id.rlHuiFu, "field 'rlHuiFu'");
    target.huiFuLayout = finder.castView(view, R.id.rlHuiFu, "field 'rlHuiFu'");
    view = finder.findRequiredView(source, R.id.tvHuiFu, "field 'tvHuiFu'");
    target.huiFuText = finder.castView(view, R.id.tvHuiFu, "field 'tvHuiFu'");
    view = finder.findRequiredView(source, R.id.rlTouSu, "field 'rlTouSu'");
    target.touSuLayout = finder.castView(view, R.id.rlTouSu, "field 'rlTouSu'");
    view = finder.findRequiredView(source, R.id.tvTouSuDetail, "field 'tvTouSuDetail'");
    target.touSuDetail = finder.castView(view, R.id.tvTouSuDetail, "field 'tvTouSuDetail'");
    view = finder.findRequiredView(source, R.id.rlTouSuResult, "field 'rlTouSuResult'");
    target.touSuResultLayout = finder.castView(view, R.id.rlTouSuResult, "field 'rlTouSuResult'");
    view = finder.findRequiredView(source, R.id.tvTouSuResult, "field 'tvTouSuResult'");
    target.touSuResult = finder.castView(view, R.id.tvTouSuResult, "field 'tvTouSuResult'");
    // The loading layout is bound last, so a failure on any earlier id leaves it null.
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity stops referring to those
   * views; code that touches these fields must not run after this call.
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
    target.headLayout = null;
    target.serverType = null;
    target.orderState = null;
    target.orderStateTime = null;
    target.merchantAddress = null;
    target.deOrder = null;
    target.orderTotalLayout = null;
    target.catName = null;
    target.chajiaLine = null;
    target.chaJiaTextLayout = null;
    target.chaJia = null;
    target.dashangLine = null;
    target.dashangLayout = null;
    target.daShang = null;
    target.pingJiaLayout = null;
    target.arriveStar = null;
    target.disContent = null;
    target.disHead = null;
    target.nickName = null;
    target.imagesView = null;
    target.huiFuLayout = null;
    target.huiFuText = null;
    target.touSuLayout = null;
    target.touSuDetail = null;
    target.touSuResultLayout = null;
    target.touSuResult = null;
    target.loadingLayout = null;
  }
}
