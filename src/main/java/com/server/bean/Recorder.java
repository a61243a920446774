package com.server.bean;

/**
 * A recorded voice clip: its length in seconds and the local file path.
 */
public class Recorder {
    public float time;
    public String filePath;

    public Recorder(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }
}
