/*
 * Looks up the views of InforMationDetailTwoImgActivity's layout, stores each one in a field of
 * the activity, and can null them all again. ButterKnife calls inject with a finder and a source
 * to search, and calls reset through ButterKnife.reset. inject must run before the fields are
 * read. Each step depends only on its own id, but the order decides which fields are already
 * filled when a lookup throws.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of InforMationDetailTwoImgActivity's layout to fields on the target through
 * ButterKnife. inject sets 40 fields and reset clears the same 40. Many ids are shared with the
 * seven-image screen but go into different field names: ivDianZan lands in ivDianZan here and in
 * likeIcon there. A change to one class therefore does not carry over to the other.
 */
public class InforMationDetailTwoImgActivity$$ViewInjector<T extends com.landalor.ss.InforMationDetailTwoImgActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in order with no catch. The first absent id or wrong view class throws and
   * ends the method, leaving earlier fields set and later ones unchanged. findRequiredView throws
   * when the id is missing from source. The quoted text only appears in error messages, and it can
   * differ from the field, such as mCallBack for ivBack.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The local is reused for every pair and only passes each found view to the castView call
    // after it.
    View view;
    // ivRecyType_2 is bound first, and only by this injector. If the layout lacks it, the very
    // first lookup throws and no field at all is set.
    view = finder.findRequiredView(source, R.id.ivRecyType_2, "field 'ivRecyType_2'");
    // castView casts to the declared type of recyImages. If the view under this id is of
    // another class, it throws rather than assigning.
    target.recyImages = finder.castView(view, R.id.ivRecyType_2, "field 'ivRecyType_2'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.ivBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.adderview, "field 'adderView'");
    target.adderView = finder.castView(view, R.id.adderview, "field 'adderView'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'mIvAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.ivGuanZhu = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.tvGuangDian = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'mAddress'");
    target.tvAdress = finder.castView(view, R.id.tvAdress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.tvTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'mTextLook'");
    target.tvLiuLan = finder.castView(view, R.id.tvLiuLan, "field 'mTextLook'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'mTextLike'");
    target.tvDianZan = finder.castView(view, R.id.tvDianZan, "field 'mTextLike'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'mTextShare'");
    target.tvShare = finder.castView(view, R.id.tvShare, "field 'mTextShare'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'mRlShare'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'mRlShare'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'mRlZan'");
    target.rlZan = finder.castView(view, R.id.rlZan, "field 'mRlZan'");
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.ivDianZan = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'mServriceName'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'mServriceName'");
    view = finder.findRequiredView(source, R.id.tvOldMoney, "field 'mOldMoney'");
    target.tvOldMoney = finder.castView(view, R.id.tvOldMoney, "field 'mOldMoney'");
    view = finder.findRequiredView(source, R.id.tvNowMoney, "field 'mMoney'");
    target.tvNowMoney = finder.castView(view, R.id.tvNowMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'");
    target.recyViewImage = finder.castView(view, R.id.recyViewImage, "field 'mRecyImages'");
    view = finder.findRequiredView(source, R.id.recyPing, "field 'mRecyViewDis'");
    target.recyPing = finder.castView(view, R.id.recyPing, "field 'mRecyViewDis'");
    view = finder.findRequiredView(source, R.id.rlPingJia, "field 'mRlPingJia'");
    target.rlPingJia = finder.castView(view, R.id.rlPingJia, "field 'mRlPingJia'");
    view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyHis'");
    target.recyViewItem = finder.castView(view, R.id.recyViewItem, "field 'mRecyHis'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'mRlCollect'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'mRlCollect'");
    view = finder.findRequiredView(source, R.id.rlShops, "field 'mRlShops'");
    target.rlShops = finder.castView(view, R.id.rlShops, "field 'mRlShops'");
    view = finder.findRequiredView(source, R.id.ivShoppingasa, "field 'ivShopping'");
    // ivShoppingasa is stored in ivShoppingCart; only this line ties the id to the field, not any
    // shared name.
    target.ivShoppingCart = finder.castView(view, R.id.ivShoppingasa, "field 'ivShopping'");
    // castView fixes the type to whatever scrollView is declared as. Changing the class of the
    // view under srcollview in the layout therefore means changing the field's type too.
    view = finder.findRequiredView(source, R.id.srcollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.srcollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.llChild, "field 'LLChild'");
    target.llChild = finder.castView(view, R.id.llChild, "field 'LLChild'");
    view = finder.findRequiredView(source, R.id.ivGoPay, "field 'mGoPay'");
    target.ivGoPay = finder.castView(view, R.id.ivGoPay, "field 'mGoPay'");
    view = finder.findRequiredView(source, R.id.tvUserFenSi, "field 'mFenSi'");
    target.tvUserFenSi = finder.castView(view, R.id.tvUserFenSi, "field 'mFenSi'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    // rlComment is bound into rlComment even though its message text says ivLiuLan; only the id
    // and the field's declared type decide the binding.
    view = finder.findRequiredView(source, R.id.rlComment, "field 'ivLiuLan'");
    target.rlComment = finder.castView(view, R.id.rlComment, "field 'ivLiuLan'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.tvYueDu = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    // rlCellKeFu1 is bound later here than in the seven-image injector, after tvYueDu. If it is
    // missing, this is lookup 36 of 40 and it throws. The 35 fields from recyImages through
    // tvYueDu are set, and rlCellKeFu plus the 4 fields after it are not.
    view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'mRlKeFu'");
    target.rlCellKeFu = finder.castView(view, R.id.rlCellKeFu1, "field 'mRlKeFu'");
    view = finder.findRequiredView(source, R.id.rlDaShang, "field 'rlDaShang'");
    target.rlDaShang = finder.castView(view, R.id.rlDaShang, "field 'rlDaShang'");
    view = finder.findRequiredView(source, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    target.tvDaShangMore = finder.castView(view, R.id.tvDaShangMore, "field 'tvDaShangMore'");
    view = finder.findRequiredView(source, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    target.recyViewDaShang = finder.castView(view, R.id.recyViewDaShang, "field 'recyViewDaShang'");
    // llMoney is the last lookup, so when it fails every other field of this screen is already
    // bound.
    view = finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.llMoney, "field 'llMoney'");
  }

  /**
   * Clears each field that inject sets, in the same order, without touching the views. Afterwards
   * any use of these fields fails with NullPointerException until inject runs again. A field added
   * to inject must also be nulled here, or it keeps its view after reset.
   */
  @Override public void reset(T target) {
    target.recyImages = null;
    target.ivBack = null;
    target.adderView = null;
    target.ivAdd = null;
    target.ivGuanZhu = null;
    target.tvGuangDian = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.tvAdress = null;
    target.tvTime = null;
    target.tvLiuLan = null;
    target.tvDianZan = null;
    target.tvShare = null;
    target.rlShare = null;
    target.rlZan = null;
    target.ivDianZan = null;
    target.tvCategory = null;
    target.tvOldMoney = null;
    target.tvNowMoney = null;
    target.recyViewImage = null;
    target.recyPing = null;
    target.rlPingJia = null;
    target.recyViewItem = null;
    target.rlCollect = null;
    target.rlShops = null;
    target.ivShoppingCart = null;
    target.scrollView = null;
    target.radioGroup = null;
    target.llChild = null;
    target.ivGoPay = null;
    target.tvUserFenSi = null;
    target.loadingLayout = null;
    target.rlComment = null;
    target.tvYueDu = null;
    target.rlCellKeFu = null;
    target.rlDaShang = null;
    target.tvDaShangMore = null;
    target.recyViewDaShang = null;
    // llMoney is cleared last, matching its place at the end of inject.
    target.llMoney = null;
  }
}
