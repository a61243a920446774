/*
 * Holds the categories matched by a spoken search, each with an id, a name and an is_real flag,
 * all as text. getData returns the list itself and is null when unset.
 */
package com.server.bean;

import java.util.List;

/**
 * Categories matching a spoken search.
 */
public class VoiceSearchBean {
    public int code;
    public String msg;
    public List<VoiceSearchInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VoiceSearchInfo> getData() {
        return data;
    }

    public static class VoiceSearchInfo {
        public String cat_id;
        public String cat_name;
        /**
         * Text, so test it with equals.
         */
        public String is_real;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getIs_real() {
            return is_real;
        }
    }
}
