package com.server.bean;

/**
 * A point on the map with its name (title) and address text (content).
 */
public class LocationBean {
    public double lon;
    public double lat;
    public String title;
    public String content;

    public LocationBean(double lon, double lat, String title, String content) {
        this.lon = lon;
        this.lat = lat;
        this.title = title;
        this.content = content;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
