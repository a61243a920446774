package com.server.bean;

import java.util.List;

/**
 * The industry (category) tree: top-level Data entries with their children.
 */
public class IndustryInfo {
    public int code;
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
