/*
 * Binds the task-detail screen's views into its fields and clears them again. inject looks up each
 * view by resource id in the given source, casts it to the type of the matching field on the
 * target, and assigns it. reset sets the same fifteen fields back to null. The activity relies on
 * inject having run before it touches any of these fields.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.RoundImageView;

public class RelaxLoadingActivity$$ViewInjector<T extends RelaxLoadingActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, ButterKnife
   * throws instead of leaving the field null. castView also fails if a view's class does not fit
   * the field's type. For example, tvCallBack must be an ImageView and ivImg a RoundImageView. The
   * quoted text appears only in those error messages, and it names the resource id rather than the
   * Java field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.backButton = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.stateView = finder.castView(finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.stateTextView = finder.castView(finder.findRequiredView(source, R.id.tvStateText, "field 'tvStateText'"), R.id.tvStateText, "field 'tvStateText'");
    target.yuMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvYuMoney, "field 'tvYuMoney'"), R.id.tvYuMoney, "field 'tvYuMoney'");
    target.lookMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvLookMoney, "field 'tvLookMoney'"), R.id.tvLookMoney, "field 'tvLookMoney'");
    target.highMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvHighMoney, "field 'tvHighMoney'"), R.id.tvHighMoney, "field 'tvHighMoney'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.oneMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'"), R.id.tvOneMoney, "field 'tvOneMoney'");
    target.twoMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'"), R.id.tvTwoMoney, "field 'tvTwoMoney'");
    target.orderView = finder.castView(finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"), R.id.tvOrder, "field 'tvOrder'");
    target.createTimeView = finder.castView(finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'"), R.id.tvCreateTime, "field 'tvCreateTime'");
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'"), R.id.ivImg, "field 'ivImg'");
    target.textView = finder.castView(finder.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'");
    target.shareTextView = finder.castView(finder.findRequiredView(source, R.id.tvShareText, "field 'tvShareText'"), R.id.tvShareText, "field 'tvShareText'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyViewText, "field 'recyViewText'"), R.id.recyViewText, "field 'recyViewText'");
  }

  /**
   * Drops the target's references to all fifteen views, so the activity no longer holds its view
   * tree once the binding is reset. Each field reads null until inject runs again.
   */
  @Override public void reset(T target) {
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
}
