/*
 * Turns a press-and-hold gesture into an AMR voice clip. ACTION_DOWN starts a MediaRecorder
 * writing to savePath, ACTION_UP stops it and reports, and ACTION_CANCEL stops it and discards the
 * file. The recorder field is the only recording state: it is non-null only while a recording is
 * in progress, and this guards both start and finish.
 */
package com.server.luyin;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;

/**
 * 按住说话按钮：按下开始用 MediaRecorder 录音（AMR）到 setSavePath 给的文件，松开结束，
 * 把录音时长（秒）和文件路径交给 OnFinishedRecordListener。手势被取消或录音失败时删掉文件，不回调。
 */
public class RecordButton extends AppCompatButton {

    /**
     * Receives the held time in seconds and the path given to setSavePath.
     */
    public interface OnFinishedRecordListener {
        void onFinishedRecord(float audioLength, String filePath);
    }

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private String savePath;
    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps any text set from XML; only an empty label gets the default.
        if (TextUtils.isEmpty(getText())) {
            setText(TEXT_NORMAL);
        }
    }

    /**
     * 录音文件的完整路径
     */
    public void setSavePath(String path) {
        this.savePath = path;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, up and cancel are consumed even when no recording starts, e.g. when there is no
        // save path; other actions go to the normal button handling.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                finishRecording(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        // With no path nothing records, and a second down while recording is ignored.
        if (savePath == null || recorder != null) {
            return;
        }
        File file = new File(savePath);
        File dir = file.getParentFile();
        // Parent folders are created so setOutputFile can write to a new location.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then format, then encoder and file, then
            // prepare before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(savePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText(TEXT_RECORDING);
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void finishRecording(boolean report) {
        if (recorder == null) {
            return;
        }
        // Measured before stop, e.g. a 1500 ms hold gives 1.5f.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 时间太短没录到数据时 stop 会失败
            ok = false;
        }
        recorder.release();
        recorder = null;
        setText(TEXT_NORMAL);
        // Only a successful stop after a released finger is reported. A cancel or a failed stop
        // deletes the file, and the too-short toast appears only when report is true.
        if (ok && report) {
            if (finishedListener != null) {
                finishedListener.onFinishedRecord(seconds, savePath);
            }
        } else {
            new File(savePath).delete();
            if (report) {
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
