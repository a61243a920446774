/*
 * Keeps one shared MediaPlayer in static fields, so starting a new sound replaces the current one.
 * isPause records whether pause() stopped playback, so resume() only restarts a sound that pause()
 * stopped.
 */
package com.server.Tools;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice recording at a time (the voice notes of posts).
 */
public class PlayerManager {
    private static MediaPlayer mPlayer;
    private static boolean isPause;

    /**
     * Plays the file at filePath from the start; onCompletionListener is called when it ends.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Created lazily; the error listener resets the player, and returning false makes
        // MediaPlayer call the completion listener too.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return false;
                }
            });
        } else {
            // reset returns a reused player to the idle state, which setDataSource requires.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            mPlayer.prepare();
            mPlayer.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops what is playing.
     */
    public static void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
            isPause = false;
        }
    }

    /**
     * Package-private; MediaManager calls this while the screen is in the background.
     */
    static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    static void resume() {
        // Only restarts a sound that pause() stopped; after reset or a new playSound the flag is
        // false.
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }
}
