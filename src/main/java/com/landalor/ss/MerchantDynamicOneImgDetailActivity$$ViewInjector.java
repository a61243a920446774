/*
 * Binds each of the activity's 26 injected view fields to the view with the matching resource id,
 * and clears them again. inject looks up every id in the given source with findRequiredView, which
 * throws when the id is absent. It then casts the found view to the declared type of the field it
 * is stored in. reset sets the same fields back to null, so the activity stops holding its views.
 * The quoted label beside each id only names the field in failure messages, and several labels
 * differ from the field names they accompany.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class MerchantDynamicOneImgDetailActivity$$ViewInjector<T extends com.landalor.ss.MerchantDynamicOneImgDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast shares the one local view variable, and the order only follows the field
   * list. A layout view whose class does not match the field type fails at castView rather than
   * later at first use. For example, tvLiuLan is stored in commentCountText but labelled
   * tvCommentCount in any error text.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label says mLoadingLayout while the field is loadingLayout; only the id decides which
    // view is found.
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.userNameText = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
    target.userCategoryText = finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.followButton = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.followedText = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.contentText = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivRecyType_1, "field 'ivRecyType_1'");
    target.imageRecycler = finder.castView(view, R.id.ivRecyType_1, "field 'ivRecyType_1'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.addressText = finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.timeText = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.readCountText = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
    target.likeLayout = finder.castView(view, R.id.rlZan, "field 'rlZan'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
    target.likeCountText = finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.likeIcon = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
    target.commentLayout = finder.castView(view, R.id.rlComment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'");
    target.commentCountText = finder.castView(view, R.id.tvLiuLan, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.shareLayout = finder.castView(view, R.id.rlShare, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.shareCountText = finder.castView(view, R.id.tvShare, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
    target.commentRecycler = finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
    view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
    target.historyRecycler = finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
    view = finder.findRequiredView(source, R.id.rlShops, "field 'rlShops'");
    target.shopLayout = finder.castView(view, R.id.rlShops, "field 'rlShops'");
    // The id here is rlCellKeFu1 while the label keeps rlCellKeFu, so a layout change must keep
    // the id with the 1.
    view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    target.serviceLayout = finder.castView(view, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
    target.collectLayout = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llBaozhang, "field 'llBaozhang'");
    target.guaranteeLayout = finder.castView(view, R.id.llBaozhang, "field 'llBaozhang'");
  }

  /**
   * Clears exactly the 26 fields that inject fills, one for one. After this, any activity code
   * that still touches a view field would dereference null.
   */
  @Override public void reset(T target) {
    target.loadingLayout = null;
    target.backButton = null;
    target.headImage = null;
    target.userNameText = null;
    target.userCategoryText = null;
    target.followButton = null;
    target.followedText = null;
    target.contentText = null;
    target.imageRecycler = null;
    target.addressText = null;
    target.timeText = null;
    target.readCountText = null;
    target.likeLayout = null;
    target.likeCountText = null;
    target.likeIcon = null;
    target.commentLayout = null;
    target.commentCountText = null;
    target.shareLayout = null;
    target.shareCountText = null;
    target.commentRecycler = null;
    target.historyRecycler = null;
    target.shopLayout = null;
    target.serviceLayout = null;
    target.collectLayout = null;
    target.scrollView = null;
    target.guaranteeLayout = null;
  }
}
