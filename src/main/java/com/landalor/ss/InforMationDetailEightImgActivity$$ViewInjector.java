/*
 * Finds each required child view of an InforMationDetailEightImgActivity by resource id and stores
 * it in a matching field of that activity, then clears those same fields on reset. ButterKnife
 * passes inject a Finder, the target activity, and a source object that the Finder searches; reset
 * is called later with only the target. Both methods cover the same 58 fields in the same order,
 * and they must stay paired so that any field bound in inject is nulled in reset. The injector
 * keeps no state of its own; every value it writes lives on the target.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Because the class is generic over T bounded by the activity, the same injector also accepts
 * subclasses of that activity. The assignments are direct field writes, so each target field must
 * be non-private and visible from this package, or the class does not compile.
 */
public class InforMationDetailEightImgActivity$$ViewInjector<T extends com.landalor.ss.InforMationDetailEightImgActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding is a pair of calls. findRequiredView locates the view under source by id and
   * throws, using the quoted label in its message, if the view is absent. castView then converts
   * the view to the declared type of the target field and throws in the same way if the type does
   * not match. If a call fails partway through, fields bound earlier are already set and later
   * ones are left untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for every lookup; its value carries no meaning from one pair to
    // the next.
    View view;
    // The quoted label only feeds the error message, so it can differ from the field actually
    // written: here it reads mCallBack while backButton receives the view.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView infers its result type from this assignment, so changing backButton's declared type
    // changes which kind of view tvCallBack must be in the layout.
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.adderview, "field 'adderView'");
    target.adderView = finder.castView(view, R.id.adderview, "field 'adderView'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.addButton = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.followButton = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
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
    target.likeImage = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'");
    target.categoryText = finder.castView(view, R.id.tvCategory, "field 'mServriceName'");
    view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'");
    target.oldMoneyText = finder.castView(view, R.id.tvOldMoney, "field 'mOldMoney'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.nowMoneyText = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    // The list containers bound here and just below are only located and cast. Nothing in this
    // injector configures them, so any setup has to happen after inject returns.
    view = finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'");
    target.imageRecycler = finder.castView(view, R.id.recyViewImage, "field 'mRecyImages'");
    view = finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'");
    target.pingRecycler = finder.castView(view, R.id.recyPing, "field 'mRecyViewDis'");
    view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
    target.pingLayout = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
    view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'");
    target.itemRecycler = finder.castView(view, R.id.recyViewItem, "field 'mRecyHis'");
    view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'mRlKeFu'");
    target.serviceChatLayout = finder.castView(view, R.id.rlCellKeFu1, "field 'mRlKeFu'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'");
    target.collectLayout = finder.castView(view, R.id.rlCollect, "field 'mRlCollect'");
    view = finder.findRequiredView(source, R.id.rlShops, "field 'mRlShops'");
    target.shopsLayout = finder.castView(view, R.id.rlShops, "field 'mRlShops'");
    view = finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'");
    target.shoppingCartImage = finder.castView(view, R.id.ivShoppingasa, "field 'ivShopping'");
    // The id is spelled srcollview, and the R.id name must match the layout exactly. Renaming only
    // one side makes findRequiredView throw at runtime rather than fail at build time, if the old
    // id still exists in R.
    view = finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.srcollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.tabGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.llChild, "field 'LLChild'");
    target.childLayout = finder.castView(view, R.id.llChild, "field 'LLChild'");
    view = finder.findRequiredView(source, R.id.ivGoPay, "field 'mGoPay'");
    target.goPayImage = finder.castView(view, R.id.ivGoPay, "field 'mGoPay'");
    view = finder.findRequiredView(source, R.id.tvUserFenSi, "field 'mFenSi'");
    target.userFansText = finder.castView(view, R.id.tvUserFenSi, "field 'mFenSi'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    // Three layouts with ids llType__8_1 to llType__8_3 (note the double underscore) are bound as
    // separate fields. As with every binding here, all three must exist in the inflated hierarchy,
    // even if some are hidden, because none is looked up as optional.
    view = finder.findRequiredView(source, R.id.llType__8_1, "field 'mLLType_8_1'");
    target.type1Layout = finder.castView(view, R.id.llType__8_1, "field 'mLLType_8_1'");
    view = finder.findRequiredView(source, R.id.llType__8_2, "field 'mLLType_8_2'");
    target.type2Layout = finder.castView(view, R.id.llType__8_2, "field 'mLLType_8_2'");
    view = finder.findRequiredView(source, R.id.llType__8_3, "field 'mLLType_8_3'");
    target.type3Layout = finder.castView(view, R.id.llType__8_3, "field 'mLLType_8_3'");
    // Eight image slots map one-to-one by suffix: ivImageType8_1 goes to image1, and so on up to
    // ivImageType8_8 and image8. Adding a ninth slot needs a new field, a new pair of calls here
    // and a matching null in reset.
    view = finder.findRequiredView(source, R.id.ivImageType8_1, "field 'mIvImage_1'");
    target.image1 = finder.castView(view, R.id.ivImageType8_1, "field 'mIvImage_1'");
    view = finder.findRequiredView(source, R.id.ivImageType8_2, "field 'mIvImage_2'");
    target.image2 = finder.castView(view, R.id.ivImageType8_2, "field 'mIvImage_2'");
    view = finder.findRequiredView(source, R.id.ivImageType8_3, "field 'mIvImage_3'");
    target.image3 = finder.castView(view, R.id.ivImageType8_3, "field 'mIvImage_3'");
    view = finder.findRequiredView(source, R.id.ivImageType8_4, "field 'mIvImage_4'");
    target.image4 = finder.castView(view, R.id.ivImageType8_4, "field 'mIvImage_4'");
    view = finder.findRequiredView(source, R.id.ivImageType8_5, "field 'mIvImage_5'");
    target.image5 = finder.castView(view, R.id.ivImageType8_5, "field 'mIvImage_5'");
    view = finder.findRequiredView(source, R.id.ivImageType8_6, "field 'mIvImage_6'");
    target.image6 = finder.castView(view, R.id.ivImageType8_6, "field 'mIvImage_6'");
    view = finder.findRequiredView(source, R.id.ivImageType8_7, "field 'mIvImage_7'");
    target.image7 = finder.castView(view, R.id.ivImageType8_7, "field 'mIvImage_7'");
    view = finder.findRequiredView(source, R.id.ivImageType8_8, "field 'mIvImage_8'");
    target.image8 = finder.castView(view, R.id.ivImageType8_8, "field 'mIvImage_8'");
    // Bound to commentLayout even though its label reads ivLiuLan; only the id rlComment decides
    // which view is found.
    view = finder.findRequiredView(source, R.id.rlComment, "field 'ivLiuLan'");
    target.commentLayout = finder.castView(view, R.id.rlComment, "field 'ivLiuLan'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.readCountText = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    view = finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'");
    target.rewardLayout = finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
    view = finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    target.rewardMoreText = finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    view = finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    target.rewardRecycler = finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    // moneyLayout is bound in addition to the separate oldMoneyText and nowMoneyText fields bound
    // earlier; each is looked up on its own, so nesting in the layout does not matter here.
    view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
    target.moneyLayout = finder.castView(view, R.id.llMoney, "field 'llMoney'");
    // The eight play icons share suffix numbers with image1 to image8, but the code creates no
    // link between an icon and an image; any pairing has to be done where they are used.
    view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    target.videoPlayIcon1 = finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    target.videoPlayIcon2 = finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    target.videoPlayIcon3 = finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    target.videoPlayIcon4 = finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    target.videoPlayIcon5 = finder.castView(view, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    target.videoPlayIcon6 = finder.castView(view, R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
    target.videoPlayIcon7 = finder.castView(view, R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay8, "field 'ivVideoPlay8'");
    // Last binding; once this line runs, all 58 fields on the target hold views found under
    // source.
    target.videoPlayIcon8 = finder.castView(view, R.id.ivVideoPlay8, "field 'ivVideoPlay8'");
  }

  /**
   * Sets each bound field back to null so the target stops holding references into the old view
   * hierarchy; the views themselves are not changed. Until inject runs again, any read of these
   * fields returns null.
   */
  @Override public void reset(T target) {
    // Each line is an independent null assignment, so the order only mirrors inject for
    // readability and has no effect on the result.
    target.backButton = null;
    target.adderView = null;
    target.addButton = null;
    target.followButton = null;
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
    target.likeImage = null;
    target.categoryText = null;
    target.oldMoneyText = null;
    target.nowMoneyText = null;
    target.imageRecycler = null;
    target.pingRecycler = null;
    target.pingLayout = null;
    target.itemRecycler = null;
    target.serviceChatLayout = null;
    target.collectLayout = null;
    target.shopsLayout = null;
    target.shoppingCartImage = null;
    target.scrollView = null;
    target.tabGroup = null;
    target.childLayout = null;
    target.goPayImage = null;
    target.userFansText = null;
    target.loadingLayout = null;
    target.type1Layout = null;
    target.type2Layout = null;
    target.type3Layout = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
    target.image8 = null;
    target.commentLayout = null;
    target.readCountText = null;
    target.rewardLayout = null;
    target.rewardMoreText = null;
    target.rewardRecycler = null;
    target.moneyLayout = null;
    target.videoPlayIcon1 = null;
    target.videoPlayIcon2 = null;
    target.videoPlayIcon3 = null;
    target.videoPlayIcon4 = null;
    target.videoPlayIcon5 = null;
    target.videoPlayIcon6 = null;
    target.videoPlayIcon7 = null;
    // Last of the 58 clears. Keep this list in step with inject, or a field added there will keep
    // its view after reset.
    target.videoPlayIcon8 = null;
  }
}
