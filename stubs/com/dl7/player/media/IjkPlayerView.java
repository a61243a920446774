// Stand-in for the IjkPlayerView video player library (ijkplayer with its native codecs is not
// available here): a FrameLayout playing the video with Android's VideoView/MediaPlayer, with the
// title on top. There is one stream per video, so the media quality is only kept, and no danmaku
// (bullet comments) source exists, so enableDanmaku only records the wish. Back leaves landscape
// full screen first; the volume keys change the music volume.
package com.dl7.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class IjkPlayerView extends FrameLayout {
    public static final int MEDIA_QUALITY_SMOOTH = 0;
    public static final int MEDIA_QUALITY_MEDIUM = 1;
    public static final int MEDIA_QUALITY_HIGH = 2;
    public static final int MEDIA_QUALITY_SUPER = 3;
    public static final int MEDIA_QUALITY_BD = 4;

    private VideoView videoView;
    private TextView titleView;
    private int mediaQuality = MEDIA_QUALITY_HIGH;
    private boolean danmakuEnabled;
    private boolean fullScreen;
    private boolean playWhenResumed;
    private int pausedPosition;

    public IjkPlayerView(Context context) {
        super(context);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Builds the player views (once); call before the setters. */
    public IjkPlayerView init() {
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return this;
    }

    public IjkPlayerView setVideoPath(Uri uri) {
        init();
        videoView.setVideoURI(uri);
        return this;
    }

    public IjkPlayerView setMediaQuality(int quality) {
        mediaQuality = quality;
        return this;
    }

    public int getMediaQuality() {
        return mediaQuality;
    }

    public IjkPlayerView enableDanmaku() {
        danmakuEnabled = true;
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        init();
        titleView.setText(title);
        return this;
    }

    public void start() {
        init();
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /** true when back was used to leave full screen. */
    public boolean onBackPressed() {
        if (!fullScreen) {
            return false;
        }
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fullScreen = false;
        return true;
    }

    /** Landscape = full screen. */
    public void configurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    public void onPause() {
        if (videoView != null) {
            playWhenResumed = videoView.isPlaying();
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onResume() {
        if (videoView != null && playWhenResumed) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            playWhenResumed = false;
        }
    }

    public void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
