package com.server.Tools;

/**
 * Pauses the voice playback while its screen is in the background and goes on when it returns.
 */
public class MediaManager {

    public static void pause() {
        PlayerManager.pause();
    }

    public static void resume() {
        PlayerManager.resume();
    }
}
