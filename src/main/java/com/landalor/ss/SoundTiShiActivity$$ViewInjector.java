/*
 * Binds the six widgets of the sound-prompt settings screen to SoundTiShiActivity's fields through
 * ButterKnife's Finder. inject looks up each one by id as required and casts it to the field's
 * type, and reset nulls all six.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class SoundTiShiActivity$$ViewInjector<T extends SoundTiShiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivOpen, "field 'mIvOpen'");
    target.openButton = (ImageView) finder.castView(view, R.id.ivOpen, "field 'mIvOpen'");
    // The quoted text only labels the field in failure messages; the value is stored in
    // backButton.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCakkBack'");
    target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCakkBack'");
    view = finder.findRequiredView(source, R.id.ivChoose, "field 'mChoose'");
    target.chooseButton = (ImageButton) finder.castView(view, R.id.ivChoose, "field 'mChoose'");
    // The two clickable rows are RelativeLayouts, while their check marks are separate
    // ImageButtons.
    view = finder.findRequiredView(source, R.id.aasaa, "field 'mYinPin'");
    target.soundLayout = (RelativeLayout) finder.castView(view, R.id.aasaa, "field 'mYinPin'");
    view = finder.findRequiredView(source, R.id.aasaa2, "field 'mYinPin2'");
    target.soundLayout2 = (RelativeLayout) finder.castView(view, R.id.aasaa2, "field 'mYinPin2'");
    view = finder.findRequiredView(source, R.id.ivChoose2, "field 'mChoose2'");
    target.chooseButton2 = (ImageButton) finder.castView(view, R.id.ivChoose2, "field 'mChoose2'");
  }

  /**
   * After reset, the target holds none of the views that inject set.
   */
  @Override public void reset(T target) {
    target.openButton = null;
    target.backButton = null;
    target.chooseButton = null;
    target.soundLayout = null;
    target.soundLayout2 = null;
    target.chooseButton2 = null;
  }
}
