/*
 * Binds each view field of UserDynamicDetailFiveImgActivity to the view with the matching resource
 * id, and clears those fields again. inject looks up every id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on target. reset sets the same
 * fields back to null. inject must run once the layout holding these ids is present, because every
 * lookup is required. After reset, any code that reads the fields sees null.
 */
package com.landalor.ss;


import butterknife.ButterKnife;

/**
 * The type parameter is bounded by the activity, so this injector also accepts subclasses of it.
 * The fields it writes are package-private on the activity, which is why this class has to sit in
 * the same package.
 */
public class UserDynamicDetailFiveImgActivity$$ViewInjector<T extends UserDynamicDetailFiveImgActivity> implements ButterKnife.Injector<T> {
  /**
   * Each statement pairs findRequiredView with castView. findRequiredView throws if the id is
   * missing from source, and castView throws if the view cannot be cast to the field's type. Both
   * messages use the quoted label, which is only used for error reporting and need not match the
   * field name: imageGroup1 is reported as mLLType_5_1. The steps do not depend on each other.
   * Because each lookup is required, a single missing id stops every later field from being
   * assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.imageGroup1 = finder.castView( finder.findRequiredView(source, R.id.llType_5_1, "field 'mLLType_5_1'"), R.id.llType_5_1, "field 'mLLType_5_1'");
    target.image1 = finder.castView( finder.findRequiredView(source, R.id.ivImageType5_1, "field 'mIvIamge_5_1'"), R.id.ivImageType5_1, "field 'mIvIamge_5_1'");
    target.image2 = finder.castView( finder.findRequiredView(source, R.id.ivImageType5_2, "field 'mIvIamge_5_2'"), R.id.ivImageType5_2, "field 'mIvIamge_5_2'");
    target.imageGroup2 = finder.castView( finder.findRequiredView(source, R.id.llType_5_2, "field 'mLLType_5_2'"), R.id.llType_5_2, "field 'mLLType_5_2'");
    target.image3 = finder.castView( finder.findRequiredView(source, R.id.ivImageType5_3, "field 'mIvIamge_5_3'"), R.id.ivImageType5_3, "field 'mIvIamge_5_3'");
    target.image4 = finder.castView( finder.findRequiredView(source, R.id.ivImageType5_4, "field 'mIvIamge_5_4'"), R.id.ivImageType5_4, "field 'mIvIamge_5_4'");
    target.image5 = finder.castView( finder.findRequiredView(source, R.id.ivImageType5_5, "field 'mIvIamge_5_5'"), R.id.ivImageType5_5, "field 'mIvIamge_5_5'");
    target.loadingLayout = finder.castView( finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout, "field 'mLoadingLayout'");
    target.backButton = finder.castView( finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.headImage = finder.castView( finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'"), R.id.ivHead, "field 'ivHead'");
    target.userNameText = finder.castView( finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.userCateText = finder.castView( finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'"), R.id.tvUserCate, "field 'tvUserCate'");
    target.followIcon = finder.castView( finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'"), R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.contentText = finder.castView( finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.addressText = finder.castView( finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'"), R.id.tvAdress, "field 'tvAdress'");
    target.timeText = finder.castView( finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.readCountText = finder.castView( finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'"), R.id.tvYueDu, "field 'tvYueDu'");
    target.likeLayout = finder.castView( finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'"), R.id.rlZan, "field 'rlZan'");
    target.likeCountText = finder.castView( finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'"), R.id.tvDianZan, "field 'tvDianZan'");
    target.likeIcon = finder.castView( finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'"), R.id.ivDianZan, "field 'mZan'");
    target.commentLayout = finder.castView( finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'"), R.id.rlComment, "field 'rlComment'");
    target.commentCountText = finder.castView( finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'"), R.id.tvLiuLan, "field 'tvCommentCount'");
    target.shareLayout = finder.castView( finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
    target.shareCountText = finder.castView( finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'");
    target.commentRecycler = finder.castView( finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'"), R.id.recyPingComment, "field 'recyPingComment'");
    target.historyRecycler = finder.castView( finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'"), R.id.recyViewHistory, "field 'recyViewHistory'");
    target.chatFab = finder.castView( finder.findRequiredView(source, R.id.fabActionButton, "field 'fabActionButton'"), R.id.fabActionButton, "field 'fabActionButton'");
    target.mainScroll = finder.castView( finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.contentLayout = finder.castView( finder.findRequiredView(source, R.id.LLAll, "field 'LLAll'"), R.id.LLAll, "field 'LLAll'");
    // The five play overlays line up with image1 to image5 in the same order. The activity sets
    // overlay n to VISIBLE when entry n of the server's media list is not an image.
    target.videoPlayIcon1 = finder.castView( finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'"), R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    target.videoPlayIcon2 = finder.castView( finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'"), R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    target.videoPlayIcon3 = finder.castView( finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'"), R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    target.videoPlayIcon4 = finder.castView( finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'"), R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    target.videoPlayIcon5 = finder.castView( finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'"), R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
  }

  /**
   * Clears every reference that inject set, one field at a time, so the activity no longer holds
   * the view tree. Any listener or background callback that runs after this and touches one of
   * these fields will find null.
   */
  @Override public void reset(T target) {
    target.imageGroup1 = null;
    target.image1 = null;
    target.image2 = null;
    target.imageGroup2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.loadingLayout = null;
    target.backButton = null;
    target.headImage = null;
    target.userNameText = null;
    target.userCateText = null;
    target.followIcon = null;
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
    target.chatFab = null;
    target.mainScroll = null;
    target.contentLayout = null;
    target.videoPlayIcon1 = null;
    target.videoPlayIcon2 = null;
    target.videoPlayIcon3 = null;
    target.videoPlayIcon4 = null;
    target.videoPlayIcon5 = null;
  }
}
