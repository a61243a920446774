/*
 * Binds the fifteen views of the task detail screen into RelaxCancelActivity's package-private
 * fields, and clears them again. inject looks up each id in the source and casts the view to the
 * field's declared type; ButterKnife's Finder fails if a view is missing or has the wrong type.
 * reset nulls the same fields. inject must run before the activity touches any of these fields,
 * and reset drops the view references afterwards.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The generic bound lets this injector serve RelaxCancelActivity or a subclass. Direct assignment
 * works because the target fields have package access and this class sits in the same package.
 */
public class RelaxCancelActivity$$ViewInjector<T extends com.landalor.ss.RelaxCancelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first requires the view, then casts it. The quoted text only feeds the
    // error message, so it names the layout id rather than the Java field.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.state = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvStateText, "field 'tvStateText'");
    target.stateText = finder.castView(view, R.id.tvStateText, "field 'tvStateText'");
    view = finder.findRequiredView(source, R.id.tvYuMoney, "field 'tvYuMoney'");
    target.yuMoney = finder.castView(view, R.id.tvYuMoney, "field 'tvYuMoney'");
    view = finder.findRequiredView(source, R.id.tvLookMoney, "field 'tvLookMoney'");
    target.lookMoney = finder.castView(view, R.id.tvLookMoney, "field 'tvLookMoney'");
    view = finder.findRequiredView(source, R.id.tvHighMoney, "field 'tvHighMoney'");
    target.highMoney = finder.castView(view, R.id.tvHighMoney, "field 'tvHighMoney'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.title = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOneMoney, "field 'tvOneMoney'");
    target.oneMoney = finder.castView(view, R.id.tvOneMoney, "field 'tvOneMoney'");
    view = finder.findRequiredView(source, R.id.tvTwoMoney, "field 'tvTwoMoney'");
    target.twoMoney = finder.castView(view, R.id.tvTwoMoney, "field 'tvTwoMoney'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.order = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.createTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.image = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.text = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tvShareText, "field 'tvShareText'");
    target.shareText = finder.castView(view, R.id.tvShareText, "field 'tvShareText'");
    view = finder.findRequiredView(source, R.id.recyViewText, "field 'recyViewText'");
    target.recyclerView = finder.castView(view, R.id.recyViewText, "field 'recyViewText'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity holds no views after
   * reset.
   */
  @Override public void reset(T target) {
    target.callBack = null;
    target.state = null;
    target.stateText = null;
    target.yuMoney = null;
    target.lookMoney = null;
    target.highMoney = null;
    target.title = null;
    target.oneMoney = null;
    target.twoMoney = null;
    target.order = null;
    target.createTime = null;
    target.image = null;
    target.text = null;
    target.shareText = null;
    target.recyclerView = null;
  }
}
