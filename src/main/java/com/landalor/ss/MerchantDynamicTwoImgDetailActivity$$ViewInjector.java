/*
 * Binds each view field of MerchantDynamicTwoImgDetailActivity to the view with the layout id
 * written beside it, and sets the same fields back to null. inject works through a ButterKnife
 * finder and must run once the layout holding these ids is in place, because every lookup is
 * required. reset nulls all 26 fields that inject writes, so the activity stops holding those
 * views.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyScrollViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so the one binder serves the activity and any subclass of it. It writes
 * package-private fields directly, which is why it sits in the activity's package.
 */
public class MerchantDynamicTwoImgDetailActivity$$ViewInjector<T extends MerchantDynamicTwoImgDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each line makes the same two calls. findRequiredView looks the id up in source and fails,
   * naming the quoted field, when the layout lacks it. castView then checks that the view matches
   * the field's declared type before the assignment.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mLoadingLayout = (CommonLoadingLayout) finder.castView(finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout, "field 'mLoadingLayout'");
    target.tvCallBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.ivHead = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'"), R.id.ivHead, "field 'ivHead'");
    target.tvUserName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvUserCate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserCate, "field 'tvUserCate'"), R.id.tvUserCate, "field 'tvUserCate'");
    // The field name and the id differ here: mIvGuanZhu is filled from ivGuanZhu. A layout edit
    // must keep the id, whatever the field is called.
    target.mIvGuanZhu = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGuanZhu, "field 'mIvGuanZhu'"), R.id.ivGuanZhu, "field 'mIvGuanZhu'");
    // mTextGaunZhu is bound to tvGuangDian, so renaming that id in the layout breaks this lookup
    // even though the field name stays the same.
    target.mTextGaunZhu = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGaunZhu'"), R.id.tvGuangDian, "field 'mTextGaunZhu'");
    target.tvContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvAdress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAdress, "field 'tvAdress'"), R.id.tvAdress, "field 'tvAdress'");
    // mTime reads the plain id time.
    target.mTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
    target.tvYueDu = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvYueDu, "field 'tvYueDu'"), R.id.tvYueDu, "field 'tvYueDu'");
    target.rlZan = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlZan, "field 'rlZan'"), R.id.rlZan, "field 'rlZan'");
    target.tvDianZan = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan'"), R.id.tvDianZan, "field 'tvDianZan'");
    target.mZan = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'"), R.id.ivDianZan, "field 'mZan'");
    target.rlComment = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'"), R.id.rlComment, "field 'rlComment'");
    // tvCommentCount is filled from the id tvLiuLan. The activity writes the comment count into
    // it.
    target.tvCommentCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLiuLan, "field 'tvCommentCount'"), R.id.tvLiuLan, "field 'tvCommentCount'");
    target.rlShare = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
    target.tvShare = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'");
    target.recyPingComment = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyPingComment, "field 'recyPingComment'"), R.id.recyPingComment, "field 'recyPingComment'");
    target.recyViewHistory = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewHistory, "field 'recyViewHistory'"), R.id.recyViewHistory, "field 'recyViewHistory'");
    target.rlShops = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlShops, "field 'rlShops'"), R.id.rlShops, "field 'rlShops'");
    // rlCellKeFu is bound to the id rlCellKeFu1. Note the trailing 1.
    target.rlCellKeFu = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCellKeFu1, "field 'rlCellKeFu'"), R.id.rlCellKeFu1, "field 'rlCellKeFu'");
    target.rlCollect = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'"), R.id.rlCollect, "field 'rlCollect'");
    target.ivRecyType_2 = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.ivRecyType_2, "field 'ivRecyType_2'"), R.id.ivRecyType_2, "field 'ivRecyType_2'");
    target.scrollView = (MyScrollViews) finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.llBaozhang = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llBaozhang, "field 'llBaozhang'"), R.id.llBaozhang, "field 'llBaozhang'");
  }

  /**
   * Mirrors inject field for field. A field added to inject needs its null here as well.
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
    target.ivRecyType_2 = null;
    target.scrollView = null;
    target.llBaozhang = null;
  }
}
