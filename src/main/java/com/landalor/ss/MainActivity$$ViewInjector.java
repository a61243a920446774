/*
 * Binds ten views of a MainActivity layout to its package-visible fields and later clears them,
 * following ButterKnife's Injector contract. inject looks up each id through the Finder, which
 * resolves it against the given source, and then casts the view to the field's type. reset sets
 * the same ten fields back to null so the activity no longer holds those views.
 */
package com.landalor.ss;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair is a required lookup followed by a cast. The quoted text only labels the field in
   * the finder's error when the id is missing or the view has the wrong type, so a layout lacking
   * any one of these ids makes the whole injection fail.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvShouye, "field 'mTvHome'");
    target.homeLabel = finder.castView(view, R.id.tvShouye, "field 'mTvHome'");
    view = finder.findRequiredView(source, R.id.ivDongTai, "field 'ivDongTai'");
    target.dynamicIcon = finder.castView(view, R.id.ivDongTai, "field 'ivDongTai'");
    view = finder.findRequiredView(source, R.id.tvDongTai, "field 'tvDongTai'");
    target.dynamicLabel = finder.castView(view, R.id.tvDongTai, "field 'tvDongTai'");
    view = finder.findRequiredView(source, R.id.tvXuqiu, "field 'tvXuQiu'");
    target.demandLabel = finder.castView(view, R.id.tvXuqiu, "field 'tvXuQiu'");
    view = finder.findRequiredView(source, R.id.ivDaTing, "field 'ivDaingTing'");
    target.hallIcon = finder.castView(view, R.id.ivDaTing, "field 'ivDaingTing'");
    view = finder.findRequiredView(source, R.id.tvDaTing, "field 'tvDaTing'");
    target.hallLabel = finder.castView(view, R.id.tvDaTing, "field 'tvDaTing'");
    view = finder.findRequiredView(source, R.id.ivMine, "field 'ivMine'");
    target.mineIcon = finder.castView(view, R.id.ivMine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tvMine, "field 'tvMine'");
    target.mineLabel = finder.castView(view, R.id.tvMine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.pointDian, "field 'mPoint'");
    target.pointImage = finder.castView(view, R.id.pointDian, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.coodinalayout, "field 'idContainer'");
    target.coordinatorLayout = finder.castView(view, R.id.coodinalayout, "field 'idContainer'");
  }

  /**
   * This must clear exactly the fields that inject assigns, so a field added above needs a
   * matching null here.
   */
  @Override public void reset(T target) {
    target.homeLabel = null;
    target.dynamicIcon = null;
    target.dynamicLabel = null;
    target.demandLabel = null;
    target.hallIcon = null;
    target.hallLabel = null;
    target.mineIcon = null;
    target.mineLabel = null;
    target.pointImage = null;
    target.coordinatorLayout = null;
  }
}
