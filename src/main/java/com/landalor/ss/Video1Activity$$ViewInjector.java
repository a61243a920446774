/*
 * Binds Video1Activity's VideoView from R.id.video_view through ButterKnife's Injector and nulls
 * it in reset. If the view is missing or is not a VideoView, inject fails.
 */
package com.landalor.ss;

import android.widget.VideoView;

import butterknife.ButterKnife;

public class Video1Activity$$ViewInjector<T extends Video1Activity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.videoView = (VideoView) finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'play'"), R.id.video_view, "field 'play'");
    }

    @Override
    public void reset(T target) {
        target.videoView = null;
    }
}
