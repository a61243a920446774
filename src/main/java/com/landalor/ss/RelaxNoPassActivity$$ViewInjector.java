/*
 * Binds the fifteen view fields of the task detail screen to their layout ids. These are the back
 * button; text views for state, amounts, title, times, order number and share text; a
 * RoundImageView for the picture; and a RecyclerView for the requirement lines. inject looks up
 * each view with findRequiredView, so a missing id fails with the quoted field name, then casts it
 * to the field's type. reset sets every field to null again.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;

public class RelaxNoPassActivity$$ViewInjector<T extends RelaxNoPassActivity> implements ButterKnife.Injector<T> {
  /**
   * reset has to clear every field that inject assigns. A field added to only one of the two stays
   * bound after reset or is never filled.
   */
  public void reset(T target) {
    target.backButton = null;
    target.stateView = null;
    target.stateTextView = null;
    target.yuMoneyView = null;
    target.lookMoneyView = null;
    target.highMoneyView = null;
    target.titleView = null;
    target.oneMoneyView = null;
    target.twoMoneyView = null;
    target.orderView = null;
    target.createTimeView = null;
    target.imageView = null;
    target.textView = null;
    target.shareTextView = null;
    target.recyclerView = null;
  }

  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.backButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.stateView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.stateTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvStateText, "field 'tvStateText'"), R.id.tvStateText, "field 'tvStateText'");
    target.yuMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvYuMoney, "field 'tvYuMoney'"), R.id.tvYuMoney, "field 'tvYuMoney'");
    target.lookMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLookMoney, "field 'tvLookMoney'"), R.id.tvLookMoney, "field 'tvLookMoney'");
    target.highMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvHighMoney, "field 'tvHighMoney'"), R.id.tvHighMoney, "field 'tvHighMoney'");
    target.titleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.oneMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'"), R.id.tvOneMoney, "field 'tvOneMoney'");
    target.twoMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'"), R.id.tvTwoMoney, "field 'tvTwoMoney'");
    target.orderView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"), R.id.tvOrder, "field 'tvOrder'");
    target.createTimeView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'"), R.id.tvCreateTime, "field 'tvCreateTime'");
    // The picture is cast to RoundImageView, so this cast, the field type and the view in the
    // layout must all agree, or castView fails.
    target.imageView = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'"), R.id.ivImg, "field 'ivImg'");
    target.textView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'");
    target.shareTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvShareText, "field 'tvShareText'"), R.id.tvShareText, "field 'tvShareText'");
    // This RecyclerView gets its adapter only later, when the activity's detail request returns.
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewText, "field 'recyViewText'"), R.id.recyViewText, "field 'recyViewText'");
  }
}
