/*
 * Binds each view field of MerchantManageActivity to the view with the matching resource id in the
 * given source, and clears those fields again. inject looks up each id with findRequiredView and
 * then casts the result to the field's declared type with castView. reset sets the same 21 fields
 * back to null, so both methods must list the same fields: a field added to only one of them is
 * either never bound or never released.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class MerchantManageActivity$$ViewInjector<T extends com.landalor.ss.MerchantManageActivity> implements ButterKnife.Injector<T>{
  /**
   * Each findRequiredView fails with an exception when the id is absent from the source, so the
   * activity's layout must contain all 21 ids. A view of the wrong class fails at castView
   * instead. No assignment depends on an earlier one, so the order of the pairs does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup, because each view only needs to live
    // until it is cast and stored in its field.
    View view;
    // The quoted text is only the label carried into the finder's error message. It need not match
    // the name of the field that is actually assigned.
    view = finder.findRequiredView(source, R.id.rlShangPinMan, "field 'mRlShangPin'");
    target.shangPinLayout = (RelativeLayout) finder.castView(view, R.id.rlShangPinMan, "field 'mRlShangPin'");
    view = finder.findRequiredView(source, R.id.rlServerOrder, "field 'mRlServerOrder'");
    target.serverOrderLayout = (RelativeLayout) finder.castView(view, R.id.rlServerOrder, "field 'mRlServerOrder'");
    view = finder.findRequiredView(source, R.id.rlmineServer, "field 'mRlMineServer'");
    target.mineServerLayout = (RelativeLayout) finder.castView(view, R.id.rlmineServer, "field 'mRlMineServer'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvXieYi, "field 'mXieYi'");
    target.xieYiText = (TextView) finder.castView(view, R.id.tvXieYi, "field 'mXieYi'");
    view = finder.findRequiredView(source, R.id.ivPointGuanLiServer, "field 'ivPointGuanLiServer'");
    target.pointServerIcon = (ImageView) finder.castView(view, R.id.ivPointGuanLiServer, "field 'ivPointGuanLiServer'");
    view = finder.findRequiredView(source, R.id.rlServerYingy, "field 'mRlServerYingYing'");
    target.serverYingYingLayout = (RelativeLayout) finder.castView(view, R.id.rlServerYingy, "field 'mRlServerYingYing'");
    view = finder.findRequiredView(source, R.id.rlHistryTai, "field 'mRlHistryTai'");
    target.histryTaiLayout = (RelativeLayout) finder.castView(view, R.id.rlHistryTai, "field 'mRlHistryTai'");
    view = finder.findRequiredView(source, R.id.ivUserAvatar, "field 'mMerchantIcon'");
    // The view with this id must be a CircleImageView or a subclass of it, otherwise the cast
    // fails at inject time.
    target.avatarView = (CircleImageView) finder.castView(view, R.id.ivUserAvatar, "field 'mMerchantIcon'");
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.userNameView = (TextView) finder.castView(view, R.id.userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.ServerCi, "field 'mServerCi'");
    target.serverCiView = (TextView) finder.castView(view, R.id.ServerCi, "field 'mServerCi'");
    view = finder.findRequiredView(source, R.id.rlPurse, "field 'rlPurse'");
    target.purseLayout = (RelativeLayout) finder.castView(view, R.id.rlPurse, "field 'rlPurse'");
    view = finder.findRequiredView(source, R.id.rlTuiGuangFei, "field 'rlTuiGuangFei'");
    target.tuiGuangFeiLayout = (RelativeLayout) finder.castView(view, R.id.rlTuiGuangFei, "field 'rlTuiGuangFei'");
    view = finder.findRequiredView(source, R.id.rlyaJing, "field 'rlyaJing'");
    target.yaJingLayout = (RelativeLayout) finder.castView(view, R.id.rlyaJing, "field 'rlyaJing'");
    view = finder.findRequiredView(source, R.id.llGuanGao, "field 'llGuanGao'");
    target.adContainer = (LinearLayout) finder.castView(view, R.id.llGuanGao, "field 'llGuanGao'");
    view = finder.findRequiredView(source, R.id.ivGuangGao, "field 'ivGuangGao'");
    // The view with this id must be a RoundImageView or a subclass of it, because the field has
    // that declared type.
    target.adImage = (RoundImageView) finder.castView(view, R.id.ivGuangGao, "field 'ivGuangGao'");
    view = finder.findRequiredView(source, R.id.ivpersonAndCom, "field 'ivpersonAndCom'");
    target.personOrCompanyIcon = (ImageView) finder.castView(view, R.id.ivpersonAndCom, "field 'ivpersonAndCom'");
    view = finder.findRequiredView(source, R.id.rlMingXi, "field 'mRlMingXi'");
    target.mingXiLayout = (RelativeLayout) finder.castView(view, R.id.rlMingXi, "field 'mRlMingXi'");
    view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
    target.vipIcon = (ImageView) finder.castView(view, R.id.ivVip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.rlPayYearMoney, "field 'rlPayYearMoney'");
    target.payYearMoneyLayout = (RelativeLayout) finder.castView(view, R.id.rlPayYearMoney, "field 'rlPayYearMoney'");
    view = finder.findRequiredView(source, R.id.rlTiyan, "field 'rlTiyan'");
    target.tiyanLayout = (RelativeLayout) finder.castView(view, R.id.rlTiyan, "field 'rlTiyan'");
  }

  /**
   * Nulls exactly the fields that inject assigned, dropping the activity's references to its
   * views. After this call the fields must not be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.shangPinLayout = null;
    target.serverOrderLayout = null;
    target.mineServerLayout = null;
    target.callBackView = null;
    target.xieYiText = null;
    target.pointServerIcon = null;
    target.serverYingYingLayout = null;
    target.histryTaiLayout = null;
    target.avatarView = null;
    target.userNameView = null;
    target.serverCiView = null;
    target.purseLayout = null;
    target.tuiGuangFeiLayout = null;
    target.yaJingLayout = null;
    target.adContainer = null;
    target.adImage = null;
    target.personOrCompanyIcon = null;
    target.mingXiLayout = null;
    target.vipIcon = null;
    target.payYearMoneyLayout = null;
    target.tiyanLayout = null;
  }
}
