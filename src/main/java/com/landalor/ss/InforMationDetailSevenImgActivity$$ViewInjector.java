/*
 * Binds 56 views from InforMationDetailSevenImgActivity's layout into fields of the activity, and
 * can clear them again. ButterKnife calls inject with a Finder and a source. Each id is looked up
 * in the source, cast to the type of the field that receives it, and stored on the target. reset
 * sets the same 56 fields back to null in the same order, so the activity stops referring to those
 * views. inject must run before any code reads these fields, and after reset they read as null
 * until inject runs again.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife finds this class by adding $$ViewInjector to the target's class name, so the name
 * must follow the activity's name. T may be any subclass of the activity, so the same bindings
 * apply to subclasses whose layout has these ids. Every field is written directly, so none of them
 * may be private.
 */
public class InforMationDetailSevenImgActivity$$ViewInjector<T extends com.landalor.ss.InforMationDetailSevenImgActivity> implements ButterKnife.Injector<T> {
  /**
   * Each of the 56 steps is a lookup followed by a cast, run strictly in order with no catch. The
   * first id that is absent, or that holds a view of the wrong class, throws and ends the method.
   * Fields before it are already set, and fields after it keep whatever value they had before the
   * call. A new binding needs a pair here and a matching null in reset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the next castView
    // call.
    View view;
    // findRequiredView throws when no view with this id exists under source. The quoted text is
    // only used in the message for that error or for a failed cast. Here it reads mCallBack while
    // the field being set is backIcon, so trace a failure by the id rather than by the quoted
    // name.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView casts to the declared type of backIcon, so the view under tvCallBack must be of
    // that type or a subclass of it; otherwise castView throws before the field is assigned.
    target.backIcon = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.adderview, "field 'adderView'");
    target.adderView = finder.castView(view, R.id.adderview, "field 'adderView'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.addIcon = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.followIcon = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.followedText = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.userNameText = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.contentText = finder.castView(view, R.id.tvContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'mAddress'");
    target.addressText = finder.castView(view, R.id.tvAdress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.timeText = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'mTextLook'");
    target.viewCountText = finder.castView(view, R.id.tvLiuLan, "field 'mTextLook'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'mTextLike'");
    target.likeCountText = finder.castView(view, R.id.tvDianZan, "field 'mTextLike'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'mTextShare'");
    target.shareCountText = finder.castView(view, R.id.tvShare, "field 'mTextShare'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'mRlShare'");
    target.shareLayout = finder.castView(view, R.id.rlShare, "field 'mRlShare'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'mRlZan'");
    target.likeLayout = finder.castView(view, R.id.rlZan, "field 'mRlZan'");
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.likeIcon = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'");
    target.categoryText = finder.castView(view, R.id.tvCategory, "field 'mServriceName'");
    view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'");
    target.oldMoneyText = finder.castView(view, R.id.tvOldMoney, "field 'mOldMoney'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.nowMoneyText = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'");
    target.imageRecyclerView = finder.castView(view, R.id.recyViewImage, "field 'mRecyImages'");
    view = finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'");
    target.pingRecyclerView = finder.castView(view, R.id.recyPing, "field 'mRecyViewDis'");
    view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
    target.pingJiaLayout = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
    view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'");
    target.itemRecyclerView = finder.castView(view, R.id.recyViewItem, "field 'mRecyHis'");
    view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'mRlKeFu'");
    target.cellServiceLayout = finder.castView(view, R.id.rlCellKeFu1, "field 'mRlKeFu'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'");
    target.collectLayout = finder.castView(view, R.id.rlCollect, "field 'mRlCollect'");
    view = finder.findRequiredView(source, R.id.rlShops, "field 'mRlShops'");
    target.shopsLayout = finder.castView(view, R.id.rlShops, "field 'mRlShops'");
    view = finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'");
    target.shoppingCartIcon = finder.castView(view, R.id.ivShoppingasa, "field 'ivShopping'");
    view = finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.srcollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.tabRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.llChild, "field 'LLChild'");
    target.childLayout = finder.castView(view, R.id.llChild, "field 'LLChild'");
    view = finder.findRequiredView(source, R.id.ivGoPay, "field 'mGoPay'");
    target.goPayIcon = finder.castView(view, R.id.ivGoPay, "field 'mGoPay'");
    view = finder.findRequiredView(source, R.id.tvUserFenSi, "field 'mFenSi'");
    target.fansText = finder.castView(view, R.id.tvUserFenSi, "field 'mFenSi'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    // The three llType__7_* layouts, the seven ivImageType7_* images and the seven ivVideoPlay*
    // icons are bound only by this injector, 17 ids in all. The two-image injector binds none of
    // them, so its layout need not contain them.
    view = finder.findRequiredView(source, R.id.llType__7_1, "field 'mLLType_7_1'");
    target.type1Layout = finder.castView(view, R.id.llType__7_1, "field 'mLLType_7_1'");
    view = finder.findRequiredView(source, R.id.llType__7_2, "field 'mLLType_7_2'");
    target.type2Layout = finder.castView(view, R.id.llType__7_2, "field 'mLLType_7_2'");
    view = finder.findRequiredView(source, R.id.llType__7_3, "field 'mLLType_7_3'");
    target.type3Layout = finder.castView(view, R.id.llType__7_3, "field 'mLLType_7_3'");
    // Image bindings follow the id suffix one to one, from ivImageType7_1 into type1Image up to
    // ivImageType7_7 into type7Image. Keep this pairing when adding or removing one, and make the
    // same change in reset.
    view = finder.findRequiredView(source, R.id.ivImageType7_1, "field 'mIvImage_1'");
    target.type1Image = finder.castView(view, R.id.ivImageType7_1, "field 'mIvImage_1'");
    view = finder.findRequiredView(source, R.id.ivImageType7_2, "field 'mIvImage_2'");
    target.type2Image = finder.castView(view, R.id.ivImageType7_2, "field 'mIvImage_2'");
    view = finder.findRequiredView(source, R.id.ivImageType7_3, "field 'mIvImage_3'");
    target.type3Image = finder.castView(view, R.id.ivImageType7_3, "field 'mIvImage_3'");
    view = finder.findRequiredView(source, R.id.ivImageType7_4, "field 'mIvImage_4'");
    target.type4Image = finder.castView(view, R.id.ivImageType7_4, "field 'mIvImage_4'");
    view = finder.findRequiredView(source, R.id.ivImageType7_5, "field 'mIvImage_5'");
    target.type5Image = finder.castView(view, R.id.ivImageType7_5, "field 'mIvImage_5'");
    view = finder.findRequiredView(source, R.id.ivImageType7_6, "field 'mIvImage_6'");
    target.type6Image = finder.castView(view, R.id.ivImageType7_6, "field 'mIvImage_6'");
    view = finder.findRequiredView(source, R.id.ivImageType7_7, "field 'mIvImage_7'");
    target.type7Image = finder.castView(view, R.id.ivImageType7_7, "field 'mIvImage_7'");
    // rlComment goes into commentLayout while its message text says ivLiuLan; only the id and the
    // field's declared type decide what is bound.
    view = finder.findRequiredView(source, R.id.rlComment, "field 'ivLiuLan'");
    target.commentLayout = finder.castView(view, R.id.rlComment, "field 'ivLiuLan'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.readCountText = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    // Worked case: if the layout lacks rlDaShang, this is lookup 46 of 56 and it throws. The 45
    // fields from backIcon through readCountText are set, while rewardLayout and the 10 fields
    // after it keep their earlier values.
    view = finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'");
    target.rewardLayout = finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
    view = finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    target.rewardMoreText = finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    view = finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    target.rewardRecyclerView = finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
    target.moneyLayout = finder.castView(view, R.id.llMoney, "field 'llMoney'");
    // The seven play icons come last, from ivVideoPlay1 into videoPlay1Icon through ivVideoPlay7
    // into videoPlay7Icon. A failure at this first one leaves the 49 earlier fields set.
    view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    target.videoPlay1Icon = finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    target.videoPlay2Icon = finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    target.videoPlay3Icon = finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    target.videoPlay4Icon = finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    target.videoPlay5Icon = finder.castView(view, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    target.videoPlay6Icon = finder.castView(view, R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
    target.videoPlay7Icon = finder.castView(view, R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
  }

  /**
   * Nulls every field that inject sets, in the same order, and does nothing else; the views
   * themselves are not touched or detached. Afterwards the activity no longer refers to those
   * views through these fields. Any use of them throws NullPointerException until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.backIcon = null;
    target.adderView = null;
    target.addIcon = null;
    target.followIcon = null;
    target.followedText = null;
    target.headImage = null;
    target.userNameText = null;
    target.contentText = null;
    target.addressText = null;
    target.timeText = null;
    target.viewCountText = null;
    target.likeCountText = null;
    target.shareCountText = null;
    target.shareLayout = null;
    target.likeLayout = null;
    target.likeIcon = null;
    target.categoryText = null;
    target.oldMoneyText = null;
    target.nowMoneyText = null;
    target.imageRecyclerView = null;
    target.pingRecyclerView = null;
    target.pingJiaLayout = null;
    target.itemRecyclerView = null;
    target.cellServiceLayout = null;
    target.collectLayout = null;
    target.shopsLayout = null;
    target.shoppingCartIcon = null;
    target.scrollView = null;
    target.tabRadioGroup = null;
    target.childLayout = null;
    target.goPayIcon = null;
    target.fansText = null;
    target.loadingLayout = null;
    target.type1Layout = null;
    target.type2Layout = null;
    target.type3Layout = null;
    target.type1Image = null;
    target.type2Image = null;
    target.type3Image = null;
    target.type4Image = null;
    target.type5Image = null;
    target.type6Image = null;
    target.type7Image = null;
    target.commentLayout = null;
    target.readCountText = null;
    target.rewardLayout = null;
    target.rewardMoreText = null;
    target.rewardRecyclerView = null;
    target.moneyLayout = null;
    // The play icons are cleared last, matching their place in inject. A field added to inject but
    // left out here keeps its view after reset.
    target.videoPlay1Icon = null;
    target.videoPlay2Icon = null;
    target.videoPlay3Icon = null;
    target.videoPlay4Icon = null;
    target.videoPlay5Icon = null;
    target.videoPlay6Icon = null;
    target.videoPlay7Icon = null;
  }
}
