/*
 * Fills the guide screen's back button and five image fields from the layout by id and casts each
 * to ImageView. Each lookup goes through findRequiredView, so a missing view fails with the quoted
 * field name. reset nulls all six fields so the activity holds no view references afterwards.
 */
package com.landalor.ss;

import android.widget.ImageView;

import butterknife.ButterKnife;

public class RelaxNewGuideActivity$$ViewInjector<T extends RelaxNewGuideActivity> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.backButton = null;
    target.guideImage1 = null;
    target.guideImage2 = null;
    target.guideImage3 = null;
    target.guideImage4 = null;
    target.guideImage5 = null;
  }

  /**
   * The same id is passed to both the lookup and the cast, so any error reports the view that
   * failed.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.backButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.guideImage1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
    target.guideImage2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
    target.guideImage3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'"), R.id.imageView3, "field 'imageView3'");
    target.guideImage4 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'"), R.id.imageView4, "field 'imageView4'");
    target.guideImage5 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'"), R.id.imageView5, "field 'imageView5'");
  }
}
