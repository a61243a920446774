package com.server.bean;

/**
 * A voice clip known only by its (downloaded) local file path.
 */
public class Recorder1 {
    public String filePath;

    public Recorder1(String filePath) {
        this.filePath = filePath;
    }
}
