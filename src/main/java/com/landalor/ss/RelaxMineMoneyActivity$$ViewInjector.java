/*
 * Binds the money screen's ten views into its fields and clears them. inject finds each required
 * view by id in the source and casts it to the field's type. reset nulls the same ten fields.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RelaxMineMoneyActivity$$ViewInjector<T extends RelaxMineMoneyActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id, or a view of the wrong class, makes ButterKnife throw here. For instance,
   * btnTiXian must be a Button, and llTiXianLoad and llShareMoney must be LinearLayouts. The
   * quoted descriptions name the resource ids, not the Java fields, and serve only the error text.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.backButton = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.mingXiView = finder.castView(finder.findRequiredView(source, R.id.tvMingXi, "field 'tvMingXi'"), R.id.tvMingXi, "field 'tvMingXi'");
    target.totalMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvLeiJiMoney, "field 'tvLeiJiMoney'"), R.id.tvLeiJiMoney, "field 'tvLeiJiMoney'");
    target.yesterdayMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvYesterMoney, "field 'tvYesterMoney'"), R.id.tvYesterMoney, "field 'tvYesterMoney'");
    target.cashingMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvTiXianMoney, "field 'tvTiXianMoney'"), R.id.tvTiXianMoney, "field 'tvTiXianMoney'");
    target.shareMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvShareMoney, "field 'tvShareMoney'"), R.id.tvShareMoney, "field 'tvShareMoney'");
    target.moneyView = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    target.cashingLayout = finder.castView(finder.findRequiredView(source, R.id.llTiXianLoad, "field 'llTiXianLoad'"), R.id.llTiXianLoad, "field 'llTiXianLoad'");
    target.withdrawButton = finder.castView(finder.findRequiredView(source, R.id.btnTiXian, "field 'btnTiXian'"), R.id.btnTiXian, "field 'btnTiXian'");
    target.shareMoneyLayout = finder.castView(finder.findRequiredView(source, R.id.llShareMoney, "field 'llShareMoney'"), R.id.llShareMoney, "field 'llShareMoney'");
  }

  /**
   * After reset the target keeps no reference to any of these views or layouts. The fields read
   * null until inject runs again, so nothing that still holds the activity can reach the old view
   * tree through them.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.mingXiView = null;
    target.totalMoneyView = null;
    target.yesterdayMoneyView = null;
    target.cashingMoneyView = null;
    target.shareMoneyView = null;
    target.moneyView = null;
    target.cashingLayout = null;
    target.withdrawButton = null;
    target.shareMoneyLayout = null;
  }
}
