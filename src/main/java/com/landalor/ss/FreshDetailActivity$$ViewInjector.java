/*
 * Binds each of the twenty view fields of FreshDetailActivity to its layout view by id, and clears
 * them again. inject looks each id up in source through the ButterKnife finder, which throws with
 * the quoted field description when a required view is absent, then casts the view to the field's
 * type. reset sets the same twenty fields back to null, so the activity sees null views after
 * reset until inject runs again.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allenliu.badgeview.BadgeView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by FreshDetailActivity so inject can assign its package-private fields directly;
 * the injector must stay in the same package for that access to compile.
 */
public class FreshDetailActivity$$ViewInjector<T extends FreshDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * The single local view is reused for every lookup; each pair of lines first finds the view in
   * source, then casts it and stores it in the target field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout missing any of these ids stops
    // injection at that field rather than leaving a null for later code.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'");
    // castView checks the found view against the field's declared type and reports the same field
    // description if the cast fails, e.g. when the convenientBanner id belongs to a different
    // widget class.
    target.mBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'mCategory'");
    target.mCategory = (TextView) finder.castView(view, R.id.tvCategory, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'mTextPrice'");
    target.mTextPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'mTextPrice'");
    // Field names do not always follow their ids: ivUserAvatar goes to mHeading, iv_cart to
    // shopImg and btnYuYue to btnAddShopp, so renaming an id or a field means updating both this
    // line and the matching @InjectView.
    view = finder.findRequiredView(source, R.id.ivUserAvatar, "field 'mHeading'");
    target.mHeading = (CircleImageView) finder.castView(view, R.id.ivUserAvatar, "field 'mHeading'");
    view = finder.findRequiredView(source, R.id.tvCommentUserName, "field 'mCommentUserName'");
    target.mCommentUserName = (TextView) finder.castView(view, R.id.tvCommentUserName, "field 'mCommentUserName'");
    view = finder.findRequiredView(source, R.id.tvPingLun, "field 'mTextPingLun'");
    target.mTextPingLun = (TextView) finder.castView(view, R.id.tvPingLun, "field 'mTextPingLun'");
    view = finder.findRequiredView(source, R.id.tvGuangDian, "field 'mTextGuangDian'");
    target.mTextGuangDian = (TextView) finder.castView(view, R.id.tvGuangDian, "field 'mTextGuangDian'");
    view = finder.findRequiredView(source, R.id.recyViewItem, "field 'mRecyViewItem'");
    target.mRecyViewItem = (RecyclerView) finder.castView(view, R.id.recyViewItem, "field 'mRecyViewItem'");
    view = finder.findRequiredView(source, R.id.tvGuiGe, "field 'mTextGuGe'");
    target.mTextGuGe = (TextView) finder.castView(view, R.id.tvGuiGe, "field 'mTextGuGe'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'mTextWeight'");
    target.mTextWeight = (TextView) finder.castView(view, R.id.tvWeight, "field 'mTextWeight'");
    view = finder.findRequiredView(source, R.id.tvPackage, "field 'mTextPackage'");
    target.mTextPackage = (TextView) finder.castView(view, R.id.tvPackage, "field 'mTextPackage'");
    view = finder.findRequiredView(source, R.id.tvShelf, "field 'mTextShelf'");
    target.mTextShelf = (TextView) finder.castView(view, R.id.tvShelf, "field 'mTextShelf'");
    view = finder.findRequiredView(source, R.id.tvStorage, "field 'mTextStorage'");
    target.mTextStorage = (TextView) finder.castView(view, R.id.tvStorage, "field 'mTextStorage'");
    view = finder.findRequiredView(source, R.id.recyImages, "field 'mRecyImages'");
    target.mRecyImages = (RecyclerView) finder.castView(view, R.id.recyImages, "field 'mRecyImages'");
    view = finder.findRequiredView(source, R.id.badgeView, "field 'mBadgeView'");
    target.mBadgeView = (BadgeView) finder.castView(view, R.id.badgeView, "field 'mBadgeView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    // The bottom layout ll_good_detail_bottom is stored in the field named container.
    view = finder.findRequiredView(source, R.id.ll_good_detail_bottom, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.ll_good_detail_bottom, "field 'container'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'shopImg'");
    target.shopImg = (ImageView) finder.castView(view, R.id.iv_cart, "field 'shopImg'");
    view = finder.findRequiredView(source, R.id.btnYuYue, "field 'btnAddShopp'");
    target.btnAddShopp = (Button) finder.castView(view, R.id.btnYuYue, "field 'btnAddShopp'");
  }

  /**
   * Every field set in inject is nulled here, keeping the two methods in step; a field added to
   * inject must also be added here.
   */
  @Override public void reset(T target) {
    target.mBanner = null;
    target.mUserName = null;
    target.mCategory = null;
    target.mTextPrice = null;
    target.mHeading = null;
    target.mCommentUserName = null;
    target.mTextPingLun = null;
    target.mTextGuangDian = null;
    target.mRecyViewItem = null;
    target.mTextGuGe = null;
    target.mTextWeight = null;
    target.mTextPackage = null;
    target.mTextShelf = null;
    target.mTextStorage = null;
    target.mRecyImages = null;
    target.mBadgeView = null;
    target.mCallBack = null;
    target.container = null;
    target.shopImg = null;
    target.btnAddShopp = null;
  }
}
