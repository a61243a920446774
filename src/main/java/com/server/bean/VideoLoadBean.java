/*
 * Wraps one news video under data. Unlike the other answers it has no code or msg, so a missing
 * video shows only as data being null.
 */
package com.server.bean;

/**
 * One news video: its title, source, release time and play URL.
 */
public class VideoLoadBean {
    public VideoLoadInfo data;

    public VideoLoadInfo getData() {
        return data;
    }

    public static class VideoLoadInfo {
        public String title;
        public String sourceName;
        /**
         * Text as sent, not parsed into a date.
         */
        public String releaseTime;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
