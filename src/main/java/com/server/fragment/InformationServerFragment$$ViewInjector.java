/*
 * Binds the detail screen's views into an InformationServerFragment and releases them again.
 * inject looks up each view id in source through the ButterKnife Finder, casts the view to the
 * type of the matching target field and stores it, one pair of calls per field. reset nulls the
 * same fields. inject needs the layout to exist already, because every lookup is a required one,
 * and reset pairs with it once those views are no longer in use.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

/**
 * Injector for InformationServerFragment and its subclasses, so the fields it writes must stay
 * reachable from this package rather than private.
 */
public class InformationServerFragment$$ViewInjector<T extends InformationServerFragment>  implements ButterKnife.Injector<T>{


  /**
   * Fills 31 view fields of target from source in one fixed sequence, reusing the local view for
   * each lookup. If any id is absent from the inflated layout, findRequiredView throws before the
   * remaining fields are set, so a partly filled fragment is never used silently. The quoted text
   * in each call only labels the field in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The grid of post images comes from gvImages. Its declared type in the fragment (MyGridView)
    // decides what castView must produce, so changing the widget in XML without changing the field
    // breaks here.
    view = finder.findRequiredView(source, R.id.gvImages, "field 'myGridView'");
    target.gridImages = finder.castView(view, R.id.gvImages, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.adderview, "field 'adderView'");
    target.adderView = finder.castView(view, R.id.adderview, "field 'adderView'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.addIcon = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.guanZhuIcon = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.guangDianText = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.userNameText = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.contentText = finder.castView(view, R.id.tvContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'mAddress'");
    target.addressText = finder.castView(view, R.id.tvAdress, "field 'mAddress'");
    // This id belongs to the R class of the com.wang.avi library, not the app's own R, so the
    // layout must use the id that library declares under that name.
    view = finder.findRequiredView(source, com.wang.avi.R.id.time, "field 'mTime'");
    target.timeText = finder.castView(view, com.wang.avi.R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'mTextLook'");
    target.lookText = finder.castView(view, R.id.tvLiuLan, "field 'mTextLook'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'mTextLike'");
    target.likeText = finder.castView(view, R.id.tvDianZan, "field 'mTextLike'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'mTextShare'");
    target.shareText = finder.castView(view, R.id.tvShare, "field 'mTextShare'");
    view = finder.findRequiredView(source, R.id.recyZan, "field 'mRecyZan'");
    target.zanRecycler = finder.castView(view, R.id.recyZan, "field 'mRecyZan'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'mRlShare'");
    target.shareLayout = finder.castView(view, R.id.rlShare, "field 'mRlShare'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'mRlZan'");
    target.zanLayout = finder.castView(view, R.id.rlZan, "field 'mRlZan'");
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.zanIcon = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mSuAddress'");
    target.suAddressText = finder.castView(view, R.id.tvAddress, "field 'mSuAddress'");
    view = finder.findRequiredView(source, R.id.tvWeek, "field 'mWeek'");
    target.weekText = finder.castView(view, R.id.tvWeek, "field 'mWeek'");
    view = finder.findRequiredView(source, R.id.tvYingYeTime, "field 'myingYeTime'");
    target.businessHoursText = finder.castView(view, R.id.tvYingYeTime, "field 'myingYeTime'");
    view = finder.findRequiredView(source, R.id.tvChooseType, "field 'mTextType'");
    target.typeText = finder.castView(view, R.id.tvChooseType, "field 'mTextType'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'");
    target.serviceNameText = finder.castView(view, R.id.tvCategory, "field 'mServriceName'");
    view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'");
    target.oldMoneyText = finder.castView(view, R.id.tvOldMoney, "field 'mOldMoney'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.moneyText = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'");
    target.imagesRecycler = finder.castView(view, R.id.recyViewImage, "field 'mRecyImages'");
    view = finder.findRequiredView(source, R.id.tvDiscussCount, "field 'mDiscussCount'");
    target.discussCountText = finder.castView(view, R.id.tvDiscussCount, "field 'mDiscussCount'");
    view = finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'");
    target.discussRecycler = finder.castView(view, R.id.recyPing, "field 'mRecyViewDis'");
    view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
    target.discussLayout = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
    view = finder.findRequiredView(source, R.id.tvSerBao, "field 'mBaoZhang'");
    target.protectionText = finder.castView(view, R.id.tvSerBao, "field 'mBaoZhang'");
    view = finder.findRequiredView(source, R.id.tvDingGou, "field 'mDingGou'");
    target.needKnowText = finder.castView(view, R.id.tvDingGou, "field 'mDingGou'");
    view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'");
    target.historyRecycler = finder.castView(view, R.id.recyViewItem, "field 'mRecyHis'");
  }

  /**
   * Clears every field that inject sets, in the same order, so the fragment stops holding views
   * from a layout that has gone. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.gridImages = null;
    target.adderView = null;
    target.addIcon = null;
    target.guanZhuIcon = null;
    target.guangDianText = null;
    target.headImage = null;
    target.userNameText = null;
    target.contentText = null;
    target.addressText = null;
    target.timeText = null;
    target.lookText = null;
    target.likeText = null;
    target.shareText = null;
    target.zanRecycler = null;
    target.shareLayout = null;
    target.zanLayout = null;
    target.zanIcon = null;
    target.suAddressText = null;
    target.weekText = null;
    target.businessHoursText = null;
    target.typeText = null;
    target.serviceNameText = null;
    target.oldMoneyText = null;
    target.moneyText = null;
    target.imagesRecycler = null;
    target.discussCountText = null;
    target.discussRecycler = null;
    target.discussLayout = null;
    target.protectionText = null;
    target.needKnowText = null;
    target.historyRecycler = null;
  }
}
