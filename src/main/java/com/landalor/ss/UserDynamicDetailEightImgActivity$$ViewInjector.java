/*
 * Binds the views of the eight-tile user post detail screen to the fields of
 * UserDynamicDetailEightImgActivity, and later releases them. inject looks up each required view
 * by resource ID in the given source, casts it to the field's declared type and stores it on the
 * target. reset sets the same fields back to null. inject must run before any code touches these
 * fields, because every handler and listener in the activity reads them without null checks.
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
import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDynamicDetailEightImgActivity$$ViewInjector<T extends UserDynamicDetailEightImgActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines follows the same pattern. findRequiredView fails with the quoted field
   * description when the ID is absent from source. castView then fails if the found view is not
   * assignable to the field's type. The first missing or mismatched view therefore aborts
   * injection, and any fields later in the sequence are left unassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three row containers come first, then the eight image tiles in position order. Each
    // mIvImage_N field takes the view with ID ivImageType8_N.
    view = finder.findRequiredView(source, R.id.llType__8_1, "field 'mLLType_8_1'");
    target.mLLType_8_1 = finder.castView(view, R.id.llType__8_1, "field 'mLLType_8_1'");
    view = finder.findRequiredView(source, R.id.llType__8_2, "field 'mLLType_8_2'");
    target.mLLType_8_2 = finder.castView(view, R.id.llType__8_2, "field 'mLLType_8_2'");
    view = finder.findRequiredView(source, R.id.llType__8_3, "field 'mLLType_8_3'");
    target.mLLType_8_3 = finder.castView(view, R.id.llType__8_3, "field 'mLLType_8_3'");
    view = finder.findRequiredView(source, R.id.ivImageType8_1, "field 'mIvImage_1'");
    target.mIvImage_1 = finder.castView(view, R.id.ivImageType8_1, "field 'mIvImage_1'");
    view = finder.findRequiredView(source, R.id.ivImageType8_2, "field 'mIvImage_2'");
    target.mIvImage_2 = finder.castView(view, R.id.ivImageType8_2, "field 'mIvImage_2'");
    view = finder.findRequiredView(source, R.id.ivImageType8_3, "field 'mIvImage_3'");
    target.mIvImage_3 = finder.castView(view, R.id.ivImageType8_3, "field 'mIvImage_3'");
    view = finder.findRequiredView(source, R.id.ivImageType8_4, "field 'mIvImage_4'");
    target.mIvImage_4 = finder.castView(view, R.id.ivImageType8_4, "field 'mIvImage_4'");
    view = finder.findRequiredView(source, R.id.ivImageType8_5, "field 'mIvImage_5'");
    target.mIvImage_5 = finder.castView(view, R.id.ivImageType8_5, "field 'mIvImage_5'");
    view = finder.findRequiredView(source, R.id.ivImageType8_6, "field 'mIvImage_6'");
    target.mIvImage_6 = finder.castView(view, R.id.ivImageType8_6, "field 'mIvImage_6'");
    view = finder.findRequiredView(source, R.id.ivImageType8_7, "field 'mIvImage_7'");
    target.mIvImage_7 = finder.castView(view, R.id.ivImageType8_7, "field 'mIvImage_7'");
    view = finder.findRequiredView(source, R.id.ivImageType8_8, "field 'mIvImage_8'");
    target.mIvImage_8 = finder.castView(view, R.id.ivImageType8_8, "field 'mIvImage_8'");
    // tvCallBack is declared as an ImageView in the activity, so the view with this ID must be an
    // image view despite its name.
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
    // Here the ID and the field name differ: ivDianZan is bound to mZan. The activity uses mZan
    // both as the like icon and as the like click target.
    view = finder.findRequiredView(source, R.id.ivDianZan, "field 'mZan'");
    target.mZan = finder.castView(view, R.id.ivDianZan, "field 'mZan'");
    view = finder.findRequiredView(source, R.id.rlComment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rlComment, "field 'rlComment'");
    // The view with ID tvLiuLan is bound to the field tvCommentCount. The activity writes the
    // comment count into it.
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
    view = finder.findRequiredView(source, R.id.LLAll, "field 'LLAll'");
    target.LLAll = finder.castView(view, R.id.LLAll, "field 'LLAll'");
    // There are eight play overlays, one for each tile: ivVideoPlayN sits with mIvImage_N. The
    // activity shows overlay N when item N-1 of the post's media list is not an image.
    view = finder.findRequiredView(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    target.ivVideoPlay1 = finder.castView(view, R.id.ivVideoPlay1, "field 'ivVideoPlay1'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    target.ivVideoPlay2 = finder.castView(view, R.id.ivVideoPlay2, "field 'ivVideoPlay2'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    target.ivVideoPlay3 = finder.castView(view, R.id.ivVideoPlay3, "field 'ivVideoPlay3'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    target.ivVideoPlay4 = finder.castView(view, R.id.ivVideoPlay4, "field 'ivVideoPlay4'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    target.ivVideoPlay5 = finder.castView(view, R.id.ivVideoPlay5, "field 'ivVideoPlay5'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    target.ivVideoPlay6 = finder.castView(view, R.id.ivVideoPlay6, "field 'ivVideoPlay6'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
    target.ivVideoPlay7 = finder.castView(view, R.id.ivVideoPlay7, "field 'ivVideoPlay7'");
    view = finder.findRequiredView(source, R.id.ivVideoPlay8, "field 'ivVideoPlay8'");
    target.ivVideoPlay8 = finder.castView(view, R.id.ivVideoPlay8, "field 'ivVideoPlay8'");
  }

  /**
   * reset clears all 41 fields that inject assigns, in the same order. It does not touch click
   * listeners or adapters, which keep any references they captured.
   */
  @Override public void reset(T target) {
    target.mLLType_8_1 = null;
    target.mLLType_8_2 = null;
    target.mLLType_8_3 = null;
    target.mIvImage_1 = null;
    target.mIvImage_2 = null;
    target.mIvImage_3 = null;
    target.mIvImage_4 = null;
    target.mIvImage_5 = null;
    target.mIvImage_6 = null;
    target.mIvImage_7 = null;
    target.mIvImage_8 = null;
    target.mLoadingLayout = null;
    target.tvCallBack = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserCate = null;
    target.mIvGuanZhu = null;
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
    target.fabActionButton = null;
    target.scrollView = null;
    target.LLAll = null;
    target.ivVideoPlay1 = null;
    target.ivVideoPlay2 = null;
    target.ivVideoPlay3 = null;
    target.ivVideoPlay4 = null;
    target.ivVideoPlay5 = null;
    target.ivVideoPlay6 = null;
    target.ivVideoPlay7 = null;
    target.ivVideoPlay8 = null;
  }
}
