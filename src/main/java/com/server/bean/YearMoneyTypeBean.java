/*
 * Holds the annual-fee plans. Each has an int id, the full and monthly amounts as text, and a list
 * of content lines; getData returns the list itself.
 */
package com.server.bean;

import java.util.List;

/**
 * The merchant annual-fee plans.
 */
public class YearMoneyTypeBean {
    public int code;
    public String msg;
    public List<YearMoneyTypeInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<YearMoneyTypeInfo> getData() {
        return data;
    }

    public static class YearMoneyTypeInfo {
        /**
         * An int here but a String in the renewal plan, so convert before comparing the two.
         */
        public int id;
        public String money;
        public String money_month;
        public List<String> content_array;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_month() {
            return money_month;
        }

        public List<String> getContent_array() {
            return content_array;
        }
    }
}
