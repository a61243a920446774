/*
 * Binds every view field of MerchantDynamicDetailActivity to a view found by resource id, and
 * clears those fields again. inject looks up each of the 26 ids in source through the ButterKnife
 * Finder and casts each result to its field's type, and reset sets the same 26 fields back to
 * null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on T, so one injector serves the activity or any subclass of it. It assigns the target's
 * fields directly, which is why those fields cannot be private in the activity.
 */
public class MerchantDynamicDetailActivity$$ViewInjector<T extends com.landalor.ss.MerchantDynamicDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first finds the view with findRequiredView, which throws when source holds
   * no view with that id. castView then checks the view against the field's declared type; the
   * quoted string only names the field in those error messages. Binding runs in declaration order,
   * so a missing id leaves every field after it unset.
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
    // The field name differs from the id here: the view with id tvGuangDian goes into
    // mTextGaunZhu. The id, not the field name, decides which view lands in a field.
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.mTextGaunZhu = finder.castView(view, R.id.tvGuangDian, "field 'mTextGaunZhu'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
    // The view with id time fills mTime.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.tvYueDu = finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
    target.rlZan = finder.castView(view, R.id.rlZan, "field 'rlZan'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
    target.tvDianZan = finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
    // The view with id ivDianZan fills mZan.
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.mZan = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rlComment, "field 'rlComment'");
    // Same case as above: the view with id tvLiuLan fills tvCommentCount. Further down, the view
    // with id rlCellKeFu1 fills rlCellKeFu.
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
    view = finder.findRequiredView(source, R.id.rlShops, "field 'rlShops'");
    target.rlShops = finder.castView(view, R.id.rlShops, "field 'rlShops'");
    view = finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    target.rlCellKeFu = finder.castView(view, R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.gvImages, "field 'gvImages'");
    target.gvImages = finder.castView(view, R.id.gvImages, "field 'gvImages'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llBaoZhang, "field 'llBaoZhang'");
    target.llBaoZhang = finder.castView(view, R.id.llBaoZhang, "field 'llBaoZhang'");
  }

  /**
   * Nulls exactly the fields that inject filled, so the target stops holding those views; the
   * views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.mLoadingLayout = null;
    target.tvCallBack = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserCate = null;
    target.mIvGuanZhu = null;
    target.mTextGaunZhu = null;
    target.tvContent = null;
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
    target.rlShops = null;
    target.rlCellKeFu = null;
    target.rlCollect = null;
    target.gvImages = null;
    target.scrollView = null;
    target.llBaoZhang = null;
  }
}
