/*
 * Holds fresh-food search results: a status code and msg, and data as a list of FreshSearchInfo
 * items with id, name, image, description and a numeric price.
 */
package com.server.bean;

import java.util.List;

/**
 * Fresh-food goods search results.
 */
public class FreshSearchBean {
    public int code;
    public String msg;
    public List<FreshSearchInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FreshSearchInfo> getData() {
        return data;
    }

    public static class FreshSearchInfo {
        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_desc;
        /**
         * The price is a double, so it can be summed directly but may show float rounding, for
         * example 0.1 + 0.2 giving 0.30000000000000004.
         */
        public double goods_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public double getGoods_price() {
            return goods_price;
        }
    }
}
