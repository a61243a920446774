/*
 * Binds this detail activity's view fields to the views in its layout and later releases them.
 * inject finds each view by resource id in the source through the finder, then casts it to the
 * declared type of the matching field on the target. reset sets those same 23 fields back to null.
 * Both methods must list the same fields, so a field added to or removed from one needs the same
 * change in the other.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on the activity so inject and reset can write its fields directly, which means the bound
 * fields cannot be private.
 */
public class UserDynamicDetailOneImgActivity$$ViewInjector<T extends com.landalor.ss.UserDynamicDetailOneImgActivity > implements ButterKnife.Injector<T> {

  /**
   * Each field is set in two steps: findRequiredView throws when the id is absent from the source,
   * and castView converts the view to the field's type. The quoted text names the field in the
   * resulting error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.tvCallBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
    target.tvUserCate = finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.mIvGuanZhu = finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ivRecyType_1, "field 'ivRecyType_1'");
    target.ivRecyType_1 = finder.castView(view, R.id.ivRecyType_1, "field 'ivRecyType_1'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.tvYueDu = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
    target.rlZan = finder.castView(view, R.id.rlZan, "field 'rlZan'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
    target.tvDianZan = finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.mZan = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rlComment, "field 'rlComment'");
    // The comment-count field is bound to the tvLiuLan id, so its name and its id differ; renaming
    // either one must keep this pairing.
    view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvLiuLan, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
    target.recyPingComment = finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
    view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
    target.recyViewHistory = finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
    view = finder.findRequiredView(source, R.id.fabActionButton, "field 'fabActionButton'");
    target.fabActionButton = finder.castView(view, R.id.fabActionButton, "field 'fabActionButton'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // LLAll is the last binding; the activity reads its bottom edge when it scrolls to the comment
    // area.
    view = finder.findRequiredView(source, R.id.LLAll, "field 'LLAll'");
    target.LLAll = finder.castView(view, R.id.LLAll, "field 'LLAll'");
  }

  /**
   * Clears every reference that inject set, so the target no longer holds the views. It does no
   * lookups and works the same whether or not inject ran.
   */
  @Override public void reset(T target) {
    target.mLoadingLayout = null;
    target.tvCallBack = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserCate = null;
    target.mIvGuanZhu = null;
    target.tvContent = null;
    target.ivRecyType_1 = null;
    target.tvAdress = null;
    target.mTime = null;
    target.tvYueDu = null;
    target.rlZan = null;
    target.tvDianZan = null;
    target.mZan = null;
    target.rlComment = null;
    target.tvCommentCount = null;
    target.rlShare = null;
    target.tvShare = null;
    target.recyPingComment = null;
    target.recyViewHistory = null;
    target.fabActionButton = null;
    target.scrollView = null;
    target.LLAll = null;
  }
}
