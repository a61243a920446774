/*
 * Holds the information categories: a code and data as a list of id and name pairs.
 */
package com.server.bean;

import java.util.ArrayList;

/**
 * Information categories (Infomation/get_info_cate).
 */
public class InformationCateBean {
    public int code;
    public ArrayList<InformationCateInfo> data;

    public int getCode() {
        return code;
    }

    public ArrayList<InformationCateInfo> getData() {
        return data;
    }

    /**
     * cat_id is a string, so compare it with equals, not ==.
     */
    public static class InformationCateInfo {
        public String cat_id;
        public String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
