/*
 * Binds the close icon, video play area and video image of a PostVideoActivity to views found by
 * id; reset sets all three fields back to null.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class PostVideoActivity$$ViewInjector<T extends com.landalor.ss.PostVideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails when its id is absent, and castView then casts the view to the field's
    // type.
    target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.videoPlayLayout = finder.castView(finder.findRequiredView(source, R.id.llVideoPlay, "field 'llVideoPlay'"), R.id.llVideoPlay, "field 'llVideoPlay'");
    target.videoImageView = finder.castView(finder.findRequiredView(source, R.id.ivVideoImage, "field 'ivVideoImage'"), R.id.ivVideoImage, "field 'ivVideoImage'");
  }

  @Override public void reset(T target) {
    target.callBackView = null;
    target.videoPlayLayout = null;
    target.videoImageView = null;
  }
}
