/*
 * Binds the six views VideoActivity uses, namely the custom video view, the seek bar, two time
 * labels, the back label and the replay icon. It uses ButterKnife's Injector contract and nulls
 * the same fields again in reset.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CustomVideoView;

public class VideoActivity$$ViewInjector<T extends VideoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field text when an id is missing. castView fails
        // when the view found is not the declared type; for example, tvCallBack must be a TextView
        // in this layout.
        target.videoView = (CustomVideoView) finder.castView(finder.findRequiredView(source, R.id.videoView, "field 'play'"), R.id.videoView, "field 'play'");
        target.seekBar = (SeekBar) finder.castView(finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'");
        target.timeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'"), R.id.textViewTime, "field 'textViewTime'");
        target.currentPositionText = (TextView) finder.castView(finder.findRequiredView(source, R.id.textViewCurrentPosition, "field 'textViewCurrentPosition'"), R.id.textViewCurrentPosition, "field 'textViewCurrentPosition'");
        target.backButton = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
        target.repeatImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivRepeatPlay, "field 'ivRepeatPlay'"), R.id.ivRepeatPlay, "field 'ivRepeatPlay'");
    }

    @Override
    public void reset(T target) {
        // Must clear every field that inject assigns, so adding a binding means adding its null
        // here.
        target.videoView = null;
        target.seekBar = null;
        target.timeText = null;
        target.currentPositionText = null;
        target.backButton = null;
        target.repeatImage = null;
    }
}
