/*
 * Animates a voice-playback indicator image while the shared MediaPlayer is playing.
 * playAudioAnimation stops any earlier timer and sends the old handler the resting message 3. It
 * then schedules a task every 500 ms that cycles frames 0, 1 and 2 while the player is playing,
 * and sends 3 otherwise. Once playback has started and then stopped, the task cancels its own
 * timer. Handler messages run on the looper of the thread that called playAudioAnimation, and that
 * is where the ImageView changes.
 */
package com.server.Tools;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.landalor.ss.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayingBgUtil {

    static Timer timer = null;
    static TimerTask timerTask = null;
    /**
     * Shared across calls, so a new animation picks up the cycle where the previous one stopped;
     * the modulo keeps it within 0 to 2.
     */
    static int frameIndex = 1;
    static AudioAnimationHandler animationHandler = null;
    static MediaPlayer mediaPlayer = new MediaPlayer();

    public static synchronized void playAudioAnimation(ImageView iv) {
        stopTimer();
        timer = new Timer();
        // Before the handler is replaced, message 3 resets the previous ImageView to its resting
        // image so it is not left on a mid-cycle frame.
        if (animationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            animationHandler.sendMessage(msg);
        }
        animationHandler = new AudioAnimationHandler(iv);
        timerTask = new TimerTask() {
            // Kept per task: without it, a task would stop itself on its first tick whenever
            // playback had not yet begun. Instead, it keeps sending the resting frame until
            // playing starts.
            public boolean hasPlayed = false;
            @Override
            public void run() {
                if (mediaPlayer.isPlaying()) {
                    hasPlayed = true;
                    // For example, starting from 1, successive ticks give 2, 0, 1, 2 and so on,
                    // and each value selects one image in the handler.
                    frameIndex = (frameIndex + 1) % 3;
                    Message msg = new Message();
                    msg.what = frameIndex;
                    animationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    animationHandler.sendMessage(msg);
                    if (hasPlayed) {
                        // Takes the same class lock as playAudioAnimation and stops only if this
                        // task is still the current one, so a late tick from an older task cannot
                        // cancel a newer animation's timer.
                        synchronized (VoicePlayingBgUtil.class) {
                            if (timerTask == this) {
                                stopTimer();
                            }
                        }
                    }
                }
            }
        };
        // The first run happens immediately, then every 500 ms on the Timer's own background
        // thread.
        timer.schedule(timerTask, 0, 500);
    }

    static class AudioAnimationHandler extends Handler {
        ImageView imageView;
        public AudioAnimationHandler(ImageView imageView) {
            this.imageView = imageView;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 0 to 2 pick the three animation frames; 3 and any other value fall to the
            // default, which shows the same image as frame 2.
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(R.mipmap.voice_point);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.voice_one);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.voice_two);
                    break;
                default:
                    imageView.setImageResource(R.mipmap.voice_two);
                    break;
            }
        }
    }

    /**
     * Both callers hold the class lock: playAudioAnimation is synchronized and the task locks the
     * class. Cancelling the Timer from inside its own task lets the current run finish and stops
     * any further runs.
     */
    private static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
