/*
 * Connects each view field of UserDynamicDetailTwoImgActivity to the view with the matching layout
 * id, and later clears those fields again. inject looks up every view through the ButterKnife
 * Finder in source, casts it to the field's declared type and stores it on target. reset sets the
 * same 23 fields back to null. The activity only reads these fields and never assigns them, so
 * inject must have run before any of them is used, and after reset any access finds null.
 */
package com.landalor.ss;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyScrollViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by the activity so the assignments below can write its package-private fields
 * directly, which only works while this class stays in the same package as the activity.
 */
public class UserDynamicDetailTwoImgActivity$$ViewInjector<T extends UserDynamicDetailTwoImgActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent
   * from the views reachable from source. Every id listed here must therefore exist in the
   * activity's layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions only feed error messages and need not match the field: here the
    // field back is described as 'tvCallBack'.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.back = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (CommonLoadingLayout) finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = (CircleImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'");
    target.tvUserCate = (TextView) finder.castView(view, R.id.tvUserCate, "field 'tvUserCate'");
    view = finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    target.mIvGuanZhu = (ImageView) finder.castView(view, R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // The layout id ivRecyType_2 feeds the field ivRecyType2. Renaming either side means editing
    // this pair of lines and the matching line in reset.
    view = finder.findRequiredView(source, R.id.ivRecyType_2, "field 'ivRecyType_2'");
    target.ivRecyType2 = (RecyclerView) finder.castView(view, R.id.ivRecyType_2, "field 'ivRecyType_2'");
    view = finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'");
    target.tvAdress = (TextView) finder.castView(view, R.id.tvAdress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'");
    target.tvYueDu = (TextView) finder.castView(view, R.id.tvYueDu, "field 'tvYueDu'");
    view = finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'");
    target.rlZan = (RelativeLayout) finder.castView(view, R.id.rlZan, "field 'rlZan'");
    view = finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'");
    target.tvDianZan = (TextView) finder.castView(view, R.id.tvDianZan, "field 'tvDianZan'");
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.mZan = (ImageView) finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
    target.rlComment = (RelativeLayout) finder.castView(view, R.id.rlComment, "field 'rlComment'");
    // The field tvLiuLan is described as 'tvCommentCount'. The activity fills it with the comment
    // count.
    view = finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'");
    target.tvLiuLan = (TextView) finder.castView(view, R.id.tvLiuLan, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.rlShare = (RelativeLayout) finder.castView(view, R.id.rlShare, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = (TextView) finder.castView(view, R.id.tvShare, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'");
    target.recyPingComment = (RecyclerView) finder.castView(view, R.id.recyPingComment, "field 'recyPingComment'");
    view = finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'");
    target.recyViewHistory = (RecyclerView) finder.castView(view, R.id.recyViewHistory, "field 'recyViewHistory'");
    // castView fails when the found view is not of the field's type, for example if
    // fabActionButton in the layout were not a FloatingActionButton.
    view = finder.findRequiredView(source, R.id.fabActionButton, "field 'fabActionButton'");
    target.fabActionButton = (FloatingActionButton) finder.castView(view, R.id.fabActionButton, "field 'fabActionButton'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (MyScrollViews) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.LLAll, "field 'LLAll'");
    target.LLAll = (LinearLayout) finder.castView(view, R.id.LLAll, "field 'LLAll'");
  }

  /**
   * Nulls exactly the fields set in inject, in the same order. Any field added to inject needs a
   * matching line here, or the target keeps holding its view.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.mLoadingLayout = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserCate = null;
    target.mIvGuanZhu = null;
    target.tvContent = null;
    target.ivRecyType2 = null;
    target.tvAdress = null;
    target.mTime = null;
    target.tvYueDu = null;
    target.rlZan = null;
    target.tvDianZan = null;
    target.mZan = null;
    target.rlComment = null;
    target.tvLiuLan = null;
    target.rlShare = null;
    target.tvShare = null;
    target.recyPingComment = null;
    target.recyViewHistory = null;
    target.fabActionButton = null;
    target.scrollView = null;
    target.LLAll = null;
  }
}
