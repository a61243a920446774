/*
 * Holds the user's coupons as a list of entries, each with only an id and a background image as
 * text. getData returns the list itself and is null when unset.
 */
package com.server.bean;

import java.util.List;

/**
 * The user's coupons.
 */
public class YouHuiQuanBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String background_image;

        public String getId() {
            return id;
        }

        public String getBackground_image() {
            return background_image;
        }
    }
}
