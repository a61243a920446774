/*
 * Binds each view field of MerchantDynamicSevenImgDetailActivity to the view with the matching id
 * in a layout source, and clears those fields again. inject goes through the ids in a fixed
 * sequence. For each id it asks the finder for the view, narrows it to the field's declared type
 * and stores it on the target. reset sets the same 42 fields back to null. Every assignment names
 * an activity field directly, so this class must stay in step with the activity's @InjectView
 * declarations.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound on T lets inject and reset write the activity's package-private fields directly.
 * Sharing the activity's package is what makes those fields reachable.
 */
public class MerchantDynamicSevenImgDetailActivity$$ViewInjector<T extends MerchantDynamicSevenImgDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id goes through findRequiredView and then castView. A missing view or a view of the wrong
   * class stops injection at that id, and the quoted description names the field in the failure.
   * Fields assigned before that point keep their views.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Reused for every lookup. It only carries the untyped View between the find and the cast of
    // the same id.
    View view;
    // The third argument is only a label: it identifies the field in the failure message when
    // source has no view with this id.
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.userNameText = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
    target.categoryText = finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.followIcon = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.followText = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.contentText = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.addressText = finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.timeText = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.readCountText = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
    target.likeLayout = finder.castView(view, R.id.rlZan, "field 'rlZan'");
    // likeCountText and likeIcon are the two views the activity rewrites after a like request
    // returns code 200.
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
    // Both RecyclerViews are bound here, but the activity gives them layout managers and adapters
    // only once post data has arrived.
    view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
    target.commentRecycler = finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
    view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
    target.historyRecycler = finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
    view = finder.findRequiredView(source, R.id.rlShops, "field 'rlShops'");
    target.shopLayout = finder.castView(view, R.id.rlShops, "field 'rlShops'");
    view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    target.serviceLayout = finder.castView(view, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
    target.collectLayout = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.llType__7_1, "field 'mLLType_7_1'");
    target.typeLayout1 = finder.castView(view, R.id.llType__7_1, "field 'mLLType_7_1'");
    view = finder.findRequiredView(source, R.id.llType__7_2, "field 'mLLType_7_2'");
    target.typeLayout2 = finder.castView(view, R.id.llType__7_2, "field 'mLLType_7_2'");
    view = finder.findRequiredView(source, R.id.llType__7_3, "field 'mLLType_7_3'");
    target.typeLayout3 = finder.castView(view, R.id.llType__7_3, "field 'mLLType_7_3'");
    // The seven image slots, in suffix order, show the activity's media items 0 to 6: index 0 goes
    // to imageView1, and so on up to index 6 in imageView7.
    view = finder.findRequiredView(source, R.id.ivImageType7_1, "field 'mIvImage_1'");
    target.imageView1 = finder.castView(view, R.id.ivImageType7_1, "field 'mIvImage_1'");
    view = finder.findRequiredView(source, R.id.ivImageType7_2, "field 'mIvImage_2'");
    target.imageView2 = finder.castView(view, R.id.ivImageType7_2, "field 'mIvImage_2'");
    view = finder.findRequiredView(source, R.id.ivImageType7_3, "field 'mIvImage_3'");
    target.imageView3 = finder.castView(view, R.id.ivImageType7_3, "field 'mIvImage_3'");
    view = finder.findRequiredView(source, R.id.ivImageType7_4, "field 'mIvImage_4'");
    target.imageView4 = finder.castView(view, R.id.ivImageType7_4, "field 'mIvImage_4'");
    view = finder.findRequiredView(source, R.id.ivImageType7_5, "field 'mIvImage_5'");
    target.imageView5 = finder.castView(view, R.id.ivImageType7_5, "field 'mIvImage_5'");
    view = finder.findRequiredView(source, R.id.ivImageType7_6, "field 'mIvImage_6'");
    target.imageView6 = finder.castView(view, R.id.ivImageType7_6, "field 'mIvImage_6'");
    view = finder.findRequiredView(source, R.id.ivImageType7_7, "field 'mIvImage_7'");
    target.imageView7 = finder.castView(view, R.id.ivImageType7_7, "field 'mIvImage_7'");
    // scrollView and insuranceLayout work as a pair in the activity: with a non-empty comment_show
    // extra it scrolls to the bottom edge of insuranceLayout.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llBaoZhang, "field 'llBaoZhang'");
    target.insuranceLayout = finder.castView(view, R.id.llBaoZhang, "field 'llBaoZhang'");
    // The seven play icons pair with the seven image slots by suffix. The activity only ever makes
    // them visible, so their starting visibility is whatever the layout gives them.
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
  }

  /**
   * Nulls exactly the 42 fields that inject assigned, in the same sequence. Any field added to
   * inject needs a matching line here.
   */
  @Override
  public void reset(T target) {
    target.loadingLayout = null;
    target.backButton = null;
    target.headImage = null;
    target.userNameText = null;
    target.categoryText = null;
    target.followIcon = null;
    target.followText = null;
    target.contentText = null;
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
    target.typeLayout1 = null;
    target.typeLayout2 = null;
    target.typeLayout3 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.scrollView = null;
    target.insuranceLayout = null;
    target.videoPlayIcon1 = null;
    target.videoPlayIcon2 = null;
    target.videoPlayIcon3 = null;
    target.videoPlayIcon4 = null;
    target.videoPlayIcon5 = null;
    target.videoPlayIcon6 = null;
    target.videoPlayIcon7 = null;
  }
}
