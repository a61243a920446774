/*
 * Models a category page as a banner list plus tabs. Each tab is a CategoryCakeInfo with a name
 * and its list of CateCakeServiceInfo entries.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A custom-made category page (Cate/cate_goods_list): banner images and tabs of services.
 * A tab is handed to its fragment in a Bundle, hence Serializable.
 */
public class CateCakeBean {
    public int code;
    public String msg;
    public CateCakeInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CateCakeInfo getData() {
        return data;
    }

    public static class CateCakeInfo {
        public ArrayList<String> adv_image;
        /**
         * Each element becomes one tab, and the tab's services travel with it when it is
         * serialized.
         */
        public ArrayList<CategoryCakeInfo> info;

        public ArrayList<String> getAdv_image() {
            return adv_image;
        }

        public ArrayList<CategoryCakeInfo> getInfo() {
            return info;
        }
    }

    /**
     * Serializing a tab also serializes its service list, so CateCakeServiceInfo must be
     * Serializable as well, or writing the Bundle throws NotSerializableException.
     */
    public static class CategoryCakeInfo implements Serializable {
        public String cat_name;
        public ArrayList<CateCakeServiceInfo> service;

        public String getCat_name() {
            return cat_name;
        }

        public ArrayList<CateCakeServiceInfo> getService() {
            return service;
        }
    }

    public static class CateCakeServiceInfo implements Serializable {
        public String service_id;
        public String service_name;
        public String service_spec;
        /**
         * The price is kept as text, the same way the response gives it; parse it before any sum.
         */
        public String service_price;
        public String image;

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_price() {
            return service_price;
        }

        public String getImage() {
            return image;
        }
    }
}
