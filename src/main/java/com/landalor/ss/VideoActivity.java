/*
 * Plays the video at the path intent extra with a seek bar, elapsed and total time labels, a back
 * control and a replay icon. init starts playback and wires the listeners. Once the video is
 * prepared, the total time and the seek bar maximum are set in milliseconds, and runnable starts
 * updating the bar and the elapsed label through handler. After completion the replay icon appears
 * and restarts both playback and the updater. Orientation changes switch between full screen and a
 * 300 dp high player.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.DensityUtil;
import com.server.widget.CustomVideoView;

import java.util.Locale;

public class VideoActivity extends BaseActivity {

    @InjectView(R.id.videoView)
    CustomVideoView videoView;
    @InjectView(R.id.seekBar)
    SeekBar seekBar;
    @InjectView(R.id.textViewTime)
    TextView timeText;
    @InjectView(R.id.textViewCurrentPosition)
    TextView currentPositionText;
    @InjectView(R.id.tvCallBack)
    TextView backButton;
    @InjectView(R.id.ivRepeatPlay)
    ImageView repeatImage;

    Uri videoUri;
    String videoPath;

    private Handler handler = new Handler();

    /**
     * Drops partial seconds and does not cap minutes at 59. For example, 125500 ms gives 125 s,
     * shown as 02:05, and 3725000 ms gives 62:05. Locale.US keeps the digits ASCII.
     */
    protected String formatTime(long millisecond) {
        long totalSeconds = millisecond / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Reposts itself with no delay on every run, so once started it keeps running on the handler's
     * thread until onDestroy removes it. It only moves the bar and label while the video plays.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int i = videoView.getCurrentPosition();
                // Progress is in milliseconds, which matches the maximum set from the duration in
                // onPrepared.
                seekBar.setProgress(i);
                currentPositionText.setText(formatTime(videoView.getCurrentPosition()));
            }
            handler.postDelayed(runnable, 0);
        }

    };
    /**
     * Seeks only when the user releases the thumb, not on every progress change.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // A release while the video is paused or finished leaves playback where it was.
            if (videoView.isPlaying()) {
                videoView.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    @Override
    protected void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        videoPath=intent.getStringExtra("path");

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.buttonBrightness = 0;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);
        window.setFormat(PixelFormat.TRANSLUCENT);

        // Uri.parse throws NullPointerException when the path extra is absent.
        videoUri = Uri.parse(videoPath);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    public void init() {
        // setVideoPath below parses the path and sets the URI again, replacing this one.
        videoView.setVideoURI(videoUri);

        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.start();
        repeatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After completion, start() plays again from the beginning.
                repeatImage.setVisibility(View.GONE);
                videoView.start();
                // Removing first ensures only one copy of runnable is queued, even after repeated
                // replays.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 0);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                repeatImage.setVisibility(View.VISIBLE);

            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                timeText.setText(formatTime(videoView.getDuration()));
                // Starts the self-reposting updater once the duration is known.
                handler.postDelayed(runnable, 0);

                // The bar's range is the duration in milliseconds, so progress maps directly to
                // seekTo positions.
                seekBar.setMax(mp.getDuration());
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled. VideoView then shows no error dialog
                // and does not call the completion listener, so the replay icon stays hidden.
                videoView.stopPlayback();
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Landscape fills the parent and makes the window full screen. Portrait sets the height to 300
     * dp converted to pixels and forces the status bar back.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 300));
            videoView.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting runnable, which would otherwise keep running and touching these
        // views after destroy.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while playing avoids acting on a player that is idle or finished.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
