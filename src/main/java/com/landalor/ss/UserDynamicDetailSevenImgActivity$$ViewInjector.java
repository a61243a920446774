/*
 * Binds the views of the seven-image post screen to the activity's fields. inject looks up each
 * layout id in source, checks the view's type and stores it on target; reset sets each of those
 * fields back to null. Both methods cover the same 39 fields, so a field added to one must be
 * added to the other. A missing id or a view of the wrong class makes inject throw at that line,
 * and any field set before it stays assigned.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

/**
 * T is bounded by the activity, so this injector also serves subclasses. The fields are written
 * directly, which works because the injector sits in the activity's package and the fields are
 * package-visible.
 */
public class UserDynamicDetailSevenImgActivity$$ViewInjector<T extends UserDynamicDetailSevenImgActivity> implements ButterKnife.Injector<T> {
  /**
   * finder resolves each id against source. The quoted text after each id only labels the field in
   * an error message, and those labels differ from the Java field names, so match lines by id and
   * assignment target, not by that text.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView returns the view or throws if source has no view with this id. castView
    // throws if the view is not the expected class, so a layout missing any of these ids or using
    // another widget fails here.
    target.typeLayout1 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.llType__7_1, "field 'mLLType_7_1'"), R.id.llType__7_1, "field 'mLLType_7_1'");
    target.typeLayout2 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.llType__7_2, "field 'mLLType_7_2'"), R.id.llType__7_2, "field 'mLLType_7_2'");
    target.typeLayout3 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.llType__7_3, "field 'mLLType_7_3'"), R.id.llType__7_3, "field 'mLLType_7_3'");
    // The seven thumbnails are bound to ids ending 7_1 to 7_7. The activity treats slot n as media
    // entry n - 1 and loads that entry's small URL into it.
    target.typeImage1 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_1, "field 'mIvImage_1'"), R.id.ivImageType7_1, "field 'mIvImage_1'");
    target.typeImage2 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_2, "field 'mIvImage_2'"), R.id.ivImageType7_2, "field 'mIvImage_2'");
    target.typeImage3 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_3, "field 'mIvImage_3'"), R.id.ivImageType7_3, "field 'mIvImage_3'");
    target.typeImage4 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_4, "field 'mIvImage_4'"), R.id.ivImageType7_4, "field 'mIvImage_4'");
    target.typeImage5 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_5, "field 'mIvImage_5'"), R.id.ivImageType7_5, "field 'mIvImage_5'");
    target.typeImage6 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_6, "field 'mIvImage_6'"), R.id.ivImageType7_6, "field 'mIvImage_6'");
    target.typeImage7 = (com.server.widget.RoundImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivImageType7_7, "field 'mIvImage_7'"), R.id.ivImageType7_7, "field 'mIvImage_7'");
    // The loading overlay switches between load, success and error states as the activity's
    // requests run.
    target.loadingLayout = (com.server.widget.CommonLoadingLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout, "field 'mLoadingLayout'");
    target.callBackIcon = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    // The head image must be the circular image view class itself; a plain ImageView under this id
    // would fail the castView check.
    target.headImage = (de.hdodenhof.circleimageview.CircleImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'"), R.id.ivHead, "field 'ivHead'");
    target.userNameText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.userCategoryText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'"), R.id.tvUserCate, "field 'tvUserCate'");
    target.followIcon = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'"), R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.contentText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.addressText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'"), R.id.tvAdress, "field 'tvAdress'");
    target.timeText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.readCountText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'"), R.id.tvYueDu, "field 'tvYueDu'");
    target.likeLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'"), R.id.rlZan, "field 'rlZan'");
    target.likeCountText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'"), R.id.tvDianZan, "field 'tvDianZan'");
    target.likeIcon = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'"), R.id.ivDianZan, "field 'mZan'");
    target.commentLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'"), R.id.rlComment, "field 'rlComment'");
    // The id tvLiuLan is bound to commentCountText, and the activity writes the comment count into
    // it.
    target.commentCountText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'"), R.id.tvLiuLan, "field 'tvCommentCount'");
    target.shareLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
    target.shareCountText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'");
    target.commentRecycler = (android.support.v7.widget.RecyclerView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'"), R.id.recyPingComment, "field 'recyPingComment'");
    target.historyRecycler = (android.support.v7.widget.RecyclerView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'"), R.id.recyViewHistory, "field 'recyViewHistory'");
    // The floating button opens a chat with the post's author once the detail has loaded.
    target.chatFab = (android.support.design.widget.FloatingActionButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.fabActionButton, "field 'fabActionButton'"), R.id.fabActionButton, "field 'fabActionButton'");
    // This scroll view is the one the activity scrolls to the bottom of allLayout when it is
    // opened to show comments.
    target.contentScrollView = (com.server.widget.MyScrollViews) finder.castView((android.view.View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.allLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.LLAll, "field 'LLAll'"), R.id.LLAll, "field 'LLAll'");
    // The play overlays pair by number with typeImage1 to typeImage7; the activity shows one when
    // its media entry is not an image.
    target.videoPlayIcon1 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'"), R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    target.videoPlayIcon2 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'"), R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    target.videoPlayIcon3 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'"), R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    target.videoPlayIcon4 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'"), R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    target.videoPlayIcon5 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'"), R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    target.videoPlayIcon6 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay6, "field 'ivVideoPlay6'"), R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    target.videoPlayIcon7 = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivVideoPlay7, "field 'ivVideoPlay7'"), R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
  }

  /**
   * Clears every reference that inject set, so the activity no longer holds these views. Any of
   * these fields read after reset is null.
   */
  @Override public void reset(T target) {
    target.typeLayout1 = null;
    target.typeLayout2 = null;
    target.typeLayout3 = null;
    target.typeImage1 = null;
    target.typeImage2 = null;
    target.typeImage3 = null;
    target.typeImage4 = null;
    target.typeImage5 = null;
    target.typeImage6 = null;
    target.typeImage7 = null;
    target.loadingLayout = null;
    target.callBackIcon = null;
    target.headImage = null;
    target.userNameText = null;
    target.userCategoryText = null;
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
    target.contentScrollView = null;
    target.allLayout = null;
    target.videoPlayIcon1 = null;
    target.videoPlayIcon2 = null;
    target.videoPlayIcon3 = null;
    target.videoPlayIcon4 = null;
    target.videoPlayIcon5 = null;
    target.videoPlayIcon6 = null;
    target.videoPlayIcon7 = null;
  }
}
