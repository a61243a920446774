/*
 * Holds a like answer: data gives is_like as an int and likecount as text, so parse the count
 * before adding to it. data is null when unset.
 */
package com.server.bean;

/**
 * Answer of a like/unlike: the new state and like count.
 */
public class ZanBean {
    public int code;
    public String msg;
    public ZanInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ZanInfo getData() {
        return data;
    }

    public static class ZanInfo {
        public int is_like;
        public String likecount;

        public int getIs_like() {
            return is_like;
        }

        public String getLikecount() {
            return likecount;
        }
    }
}
