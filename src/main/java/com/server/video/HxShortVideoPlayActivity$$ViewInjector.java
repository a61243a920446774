/*
 * Connects the five view fields of HxShortVideoPlayActivity to views in its layout. inject looks
 * up each id on the source and casts the view to the field's declared type. reset sets the same
 * fields back to null.
 */
package com.server.video;

import android.view.View;

import butterknife.ButterKnife;
import com.landalor.ss.R;

public class HxShortVideoPlayActivity$$ViewInjector<T extends com.server.video.HxShortVideoPlayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is not in the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'callBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'callBack'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.ivHead, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.tvUserName, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.tvContent, "field 'contentText'");
  }

  /**
   * Clears all references set by inject, so the views are no longer held through the activity's
   * fields.
   */
  @Override public void reset(T target) {
    target.callBack = null;
    target.videoView = null;
    target.headImage = null;
    target.userNameText = null;
    target.contentText = null;
  }
}
