/*
 * Binds the seven view fields of HomeCategoryitemActivity to views in its layout and later clears
 * them. inject looks up each layout id in source through the Finder, requiring the view to exist,
 * and casts it to the type of the field it fills. reset sets the same seven fields back to null so
 * the activity no longer holds its views.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.server.widget.MyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeCategoryitemActivity$$ViewInjector<T extends HomeCategoryitemActivity> implements ButterKnife.Injector<T> {
/**
 * Each field is filled by a findRequiredView and castView pair on the same id; the quoted text is
 * the description ButterKnife reports when the id is missing or the view has the wrong type.
 */
@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTitle'");
    target.titleView = finder.castView(view, R.id.tvTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ivIconNormal, "field 'mBigICon'");
    target.iconView = finder.castView(view, R.id.ivIconNormal, "field 'mBigICon'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'nBanner'");
    target.bannerView = finder.castView(view, R.id.convenientBanner, "field 'nBanner'");
    view = finder.findRequiredView(source, R.id.recyViewCategory, "field 'mRecyViewCategory'");
    target.categoryRecyView = finder.castView(view, R.id.recyViewCategory, "field 'mRecyViewCategory'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Must null every field that inject assigns, so adding a binding above means adding a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.titleView = null;
    target.iconView = null;
    target.bannerView = null;
    target.categoryRecyView = null;
    target.recyView = null;
    target.scrollView = null;
  }
}
