/*
 * Copies the five views of ServerYingYingActivity's layout into its fields. Each id is looked up
 * as a required view, cast to the field's type and assigned, and reset sets the same fields back
 * to null. The quoted string passed with each lookup is the label ButterKnife uses when it reports
 * a missing view or a wrong type.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class ServerYingYingActivity$$ViewInjector<T extends ServerYingYingActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are filled in a fixed order, and a failing lookup stops the method before the later
   * fields are set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backIcon = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.rlZhiDing, "field 'mRlZhiDing'");
    target.pinLayout = (RelativeLayout) finder.castView(view, R.id.rlZhiDing, "field 'mRlZhiDing'");
    view = finder.findRequiredView(source, R.id.rlShopYouHua, "field 'rlShopYouHua'");
    target.youHuaLayout = (RelativeLayout) finder.castView(view, R.id.rlShopYouHua, "field 'rlShopYouHua'");
    view = finder.findRequiredView(source, R.id.rlShopPosted, "field 'MrLShopPosted'");
    target.postedLayout = (RelativeLayout) finder.castView(view, R.id.rlShopPosted, "field 'MrLShopPosted'");
    view = finder.findRequiredView(source, R.id.rlShopStar, "field 'mRlShopStar'");
    target.starLayout = (RelativeLayout) finder.castView(view, R.id.rlShopStar, "field 'mRlShopStar'");
  }

  @Override public void reset(T target) {
    target.backIcon = null;
    target.pinLayout = null;
    target.youHuaLayout = null;
    target.postedLayout = null;
    target.starLayout = null;
  }
}
