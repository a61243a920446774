/*
 * Holds an order's tracking steps as a list of station and time pairs, both kept as text. getData
 * hands back the list itself, and nothing here sorts it, so entries stay in the order given.
 */
package com.server.bean;

import java.util.List;

/**
 * Order tracking: one entry per station with its time.
 */
public class UserOrderGengBean {
    public int code;
    public String msg;
    public List<UserOrderGengInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserOrderGengInfo> getData() {
        return data;
    }

    public static class UserOrderGengInfo {
        public String station;
        public String time;

        public String getStation() {
            return station;
        }

        public String getTime() {
            return time;
        }
    }
}
