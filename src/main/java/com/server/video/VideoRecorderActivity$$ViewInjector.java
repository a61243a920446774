/*
 * Connects the four view fields of VideoRecorderActivity to layout views. inject finds each
 * required id and casts it to the field's type, failing with the field's name when an id is
 * missing. reset clears the same four fields to null.
 */
package com.server.video;

import android.view.View;

import butterknife.ButterKnife;
import com.landalor.ss.R;

public class VideoRecorderActivity$$ViewInjector<T extends com.server.video.VideoRecorderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'callBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'callBack'");
    view = finder.findRequiredView(source, R.id.svRecorder, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.svRecorder, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.btnRecord, "field 'recordButton'");
    target.recordButton = finder.castView(view, R.id.btnRecord, "field 'recordButton'");
    view = finder.findRequiredView(source, R.id.tvRecordTime, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.tvRecordTime, "field 'timeText'");
  }

  @Override public void reset(T target) {
    target.callBack = null;
    target.surfaceView = null;
    target.recordButton = null;
    target.timeText = null;
  }
}
