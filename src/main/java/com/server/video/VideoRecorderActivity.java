/*
 * Records up to MAX_SECONDS of video from the back camera. The camera opens when the preview
 * surface is created and is released when the surface is destroyed. startRecord hands the unlocked
 * camera to a MediaRecorder and starts a once-per-second tick. The tick stops recording when the
 * limit is reached. stopRecord(true) returns the file, while stopRecord(false), used by back,
 * pause and surface loss, deletes it. The recording flag guards against repeated stops.
 */
package com.server.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.landalor.ss.BaseActivity;
import com.landalor.ss.R;
import com.server.Tools.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 拍摄视频: previews the back camera; the button starts recording, a second press (or the time
 * limit) stops it, and the file is handed back with RESULT_OK and its full path under the "path"
 * extra. The video is written to getVideoDir() as VID_&lt;time&gt;.mp4.
 */
public class VideoRecorderActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * 最长录制时间（秒）
     */
    protected static final int MAX_SECONDS = 15;

    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.svRecorder)
    SurfaceView surfaceView;
    @InjectView(R.id.btnRecord)
    Button recordButton;
    @InjectView(R.id.tvRecordTime)
    TextView timeText;

    /**
     * null when opening failed or after the surface was destroyed. startRecord checks for this.
     */
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private SurfaceHolder surfaceHolder;
    /**
     * Makes stopRecord a no-op when it runs more than once, e.g. from back and then onPause.
     */
    private boolean recording = false;
    private File videoFile;
    private int seconds = 0;
    private final Handler timeHandler = new Handler();

    /**
     * The first run comes one second after the start, so seconds counts 1..15, and at 15 it stops
     * and delivers instead of posting again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            timeText.setText(seconds + "s");
            if (seconds >= MAX_SECONDS) {
                stopRecord(true);
            } else {
                timeHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Where the recording is saved; the callers re-root the returned file name under this folder.
     */
    protected File getVideoDir() {
        // A folder under the external storage root. Being protected, a subclass can choose another
        // one.
        return new File(Environment.getExternalStorageDirectory(), "Movies/video");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recorder;
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any recording in progress is stopped and its file deleted before cancelling.
                stopRecord(false);
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        recordButton.setText("开始录制");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecord(true);
                } else {
                    startRecord();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening fails or returns null, the next call throws, and the catch releases
            // whatever was opened.
            camera = Camera.open();
            // A 90° rotation shows the landscape sensor upright on a portrait screen, matching the
            // orientation hint written into the file in startRecord.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            ToastUtil.showShort(context, "无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder is stopped first because it still uses the camera that releaseCamera frees.
        stopRecord(false);
        releaseCamera();
    }

    private void startRecord() {
        if (camera == null) {
            ToastUtil.showShort(context, "无法打开相机");
            return;
        }
        File dir = getVideoDir();
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.showShort(context, "无法保存视频");
            return;
        }
        // The current time in milliseconds makes each file name distinct.
        videoFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        mediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it. The setters follow
            // MediaRecorder's required order: sources, then profile, then output and preview, then
            // prepare and start.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // releaseRecorder locks the camera again, and the partly written file is removed.
            releaseRecorder();
            videoFile.delete();
            ToastUtil.showShort(context, "录制失败");
            return;
        }
        // The state changes only once start has succeeded, so a failed start leaves the button in
        // record mode.
        recording = true;
        seconds = 0;
        timeText.setText("0s");
        recordButton.setText("停止录制");
        timeHandler.postDelayed(tick, 1000);
    }

    /**
     * Stops a running recording; when deliver is true the file goes back to the caller.
     */
    private void stopRecord(boolean deliver) {
        if (!recording) {
            return;
        }
        recording = false;
        // Cancels the pending tick so it cannot fire after stopping.
        timeHandler.removeCallbacks(tick);
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制时间太短时没有数据
            ok = false;
        }
        releaseRecorder();
        recordButton.setText("开始录制");
        if (!ok) {
            videoFile.delete();
            // The "too short" message is shown only for a user stop or the time limit, not for
            // cancel or pause.
            if (deliver) {
                ToastUtil.showShort(context, "录制时间太短");
            }
            return;
        }
        if (deliver) {
            Intent data = new Intent();
            data.putExtra("path", videoFile.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        } else {
            // A recording that was not delivered is discarded.
            videoFile.delete();
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // The recorder is reset before being released. The camera is then locked back so the
            // app can use it again, which happens only if a recorder existed.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording stops without a result, and its file is deleted. The camera itself is released
        // when the surface is destroyed.
        if (recording) {
            stopRecord(false);
        }
    }
}
