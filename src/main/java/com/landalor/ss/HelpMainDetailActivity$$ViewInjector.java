/*
 * Connects each view field that HelpMainDetailActivity declares to the view with the matching ID
 * in the layout, and clears those fields again. inject looks up each ID through the ButterKnife
 * finder, casts the view to the field's type and stores it on the target. reset sets the same
 * eight fields back to null, so the target stops holding any views.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class HelpMainDetailActivity$$ViewInjector<T extends HelpMainDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls follows the same pattern. findRequiredView fails when the ID is absent from
   * source, and castView fails when the view has a different type. The quoted text is only the
   * label the finder puts in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackIcon = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.btnZhuLi, "field 'mBtnZhuLi'");
    target.zhuLiButton = (Button) finder.castView(view, R.id.btnZhuLi, "field 'mBtnZhuLi'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTitle'");
    target.titleText = (TextView) finder.castView(view, R.id.tvTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'mDetail'");
    target.detailText = (TextView) finder.castView(view, R.id.tvDetail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.moneyText = (TextView) finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvDetailText, "field 'mDetailText'");
    target.detailContentText = (TextView) finder.castView(view, R.id.tvDetailText, "field 'mDetailText'");
    view = finder.findRequiredView(source, R.id.recyImages, "field 'mRecyImage'");
    target.imagesRecycler = (RecyclerView) finder.castView(view, R.id.recyImages, "field 'mRecyImage'");
    // The view at convenientBanner must be a ConvenientBanner, because the activity later calls
    // setPages and startTurning on it.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'");
    target.banner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'mBanner'");
  }

  /**
   * Clears exactly the fields that inject set, one for one.
   */
  @Override public void reset(T target) {
    target.callBackIcon = null;
    target.zhuLiButton = null;
    target.titleText = null;
    target.detailText = null;
    target.moneyText = null;
    target.detailContentText = null;
    target.imagesRecycler = null;
    target.banner = null;
  }
}
