package com.server.Tools;

/**
 * A voice recorder as the record button drives it: ready() prepares the file, start() and
 * stop() record, deleteOldFile() drops a recording that is too short or cancelled,
 * getAmplitude() gives the current loudness for the level animation, getFilePath() the file.
 */
public interface RecordStrategy {

    void ready();

    void start();

    void stop();

    void deleteOldFile();

    double getAmplitude();

    String getFilePath();
}
