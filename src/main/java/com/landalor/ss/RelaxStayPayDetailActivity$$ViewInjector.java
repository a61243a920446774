/*
 * Binds the eleven view fields of the detail activity to views found by resource id in the given
 * source, and clears them again. inject pairs each lookup with a cast to the field's declared
 * type, and reset nulls the same fields. Field names do not follow the ids: tvOneMoney fills
 * startTimeText, tvTwoMoney fills endTimeText, and tvTuiGuang fills locationText.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RelaxStayPayDetailActivity$$ViewInjector<T extends com.landalor.ss.RelaxStayPayDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout lacking any of these ids fails here
   * instead of leaving a null field. The quoted description names the field in that failure. The
   * cast uses the field's type, so recyViewText must really be a RecyclerView and ivImg a
   * RoundImageView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.titleText = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'");
    target.startTimeText = finder.castView(view, R.id.tvOneMoney, "field 'tvOneMoney'");
    view = finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'");
    target.endTimeText = finder.castView(view, R.id.tvTwoMoney, "field 'tvTwoMoney'");
    view = finder.findRequiredView(source, R.id.tvTuiGuang, "field 'tvTuiGuang'");
    target.locationText = finder.castView(view, R.id.tvTuiGuang, "field 'tvTuiGuang'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.productImage = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.contentText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tvShareText, "field 'tvShareText'");
    target.shareText = finder.castView(view, R.id.tvShareText, "field 'tvShareText'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.cancelButton = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.editButton = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.recyViewText, "field 'recyViewText'");
    target.recyclerView = finder.castView(view, R.id.recyViewText, "field 'recyViewText'");
  }

  /**
   * Nulls exactly the fields that inject sets, so the activity keeps no reference to its views
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.locationText = null;
    target.productImage = null;
    target.contentText = null;
    target.shareText = null;
    target.cancelButton = null;
    target.editButton = null;
    target.recyclerView = null;
  }
}
