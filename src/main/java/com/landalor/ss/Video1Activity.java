/*
 * Plays the video named by the path intent extra, full screen, in a plain VideoView. initData2
 * reads the path, sets the window flags, parses the URI, registers this activity as the prepared
 * listener and then calls init. init starts playback and shows a toast when playback completes.
 * Playback pauses in onPause. Once the video is prepared, each buffering update computes a
 * playback percentage next to the buffered percentage.
 */
package com.landalor.ss;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.InjectView;

public class Video1Activity extends BaseActivity implements MediaPlayer.OnPreparedListener {
    @InjectView(R.id.video_view)
    VideoView videoView;

    Uri videoUri;
    String videoPath;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        videoPath=intent.getStringExtra("path");

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // buttonBrightness 0 turns the button backlight off, and FLAG_FULLSCREEN hides the status
        // bar.
        lp.buttonBrightness = 0;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);
        window.setFormat(PixelFormat.TRANSLUCENT);

        // Uri.parse throws NullPointerException when the path extra is absent.
        videoUri = Uri.parse(videoPath);
        // Registered before init starts loading, so the prepared callback is not missed.
        videoView.setOnPreparedListener(this);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video1;
    }

    public void init() {
        videoView.setVideoURI(videoUri);

        // setVideoPath parses the path into a URI and sets it again, replacing the URI set just
        // above.
        videoView.setVideoPath(videoPath);
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(Video1Activity.this, "播放完成了", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void onPrepared(MediaPlayer mp) {
        // percent is the buffered share of the stream, which sets the secondary progress.
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            int currentPosition;
            int duration;

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {


                currentPosition = videoView.getCurrentPosition();
                duration = videoView.getDuration();
                // Integer playback percent: 30000 ms played of 120000 ms gives 30000 * 100 /
                // 120000 = 25.
                int currentProgress = currentPosition * 100 / duration;
                SeekBar seekBar = new SeekBar(Video1Activity.this);
                seekBar.setProgress(currentProgress);
                seekBar.setSecondaryProgress(percent);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus goes to the video view each time the screen returns to the foreground.
        videoView.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
