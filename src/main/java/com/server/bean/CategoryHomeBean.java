/*
 * Models the category home list: a code, a message and a list of CategoryHomeInfo entries. Each
 * entry describes one service with its shop, price, spec, image, km, star, satisfied text and the
 * is_newshop and is_shop flags. A separate CategoryHomeMedalInfo holds three int fields and uses
 * Gson's SerializedName to bind the key "super". All members are plain accessors without checks.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述: 分类界面home对应的实体对象<br/>
 */
public class CategoryHomeBean implements Serializable{

    public int code;
    /**
     * Private, unlike code and msg, so it can be reached only through getData and setData; it is
     * null until set.
     */
    private ArrayList<CategoryHomeInfo> data;
    public String msg;

    public int getCode() {
        return code;
    }

    public ArrayList<CategoryHomeInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<CategoryHomeInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class; outside a mapper it is built as bean.new CategoryHomeInfo().
     */
    public class CategoryHomeInfo implements Serializable{

        public String image;
        /**
         * is_newshop is an int while is_shop is a string, so the two flags are tested differently:
         * with == on the int and with equals on the string.
         */
        public int is_newshop;
        public String is_shop;
        /**
         * km and star are doubles, while satisfied and service_price stay strings. Format km and
         * star before showing them, since a whole value such as 2 prints as 2.0 when converted
         * directly.
         */
        private double km;
        public String satisfied;
        public String service_id;
        public String service_name;
        public String service_price;
        public String service_spec;
        public String shop_name;
        public double star;
        public String su_id;

        public String getImage() {
            return image;
        }

        public int getIs_newshop() {
            return is_newshop;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public double getKm() {
            return km;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getShop_name() {
            return shop_name;
        }

        public double getStar() {
            return star;
        }

        public String getSu_id() {
            return su_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_newshop(int is_newshop) {
            this.is_newshop = is_newshop;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setKm(double km) {
            this.km = km;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

    }

    /**
     * A non-static inner class with three int fields, each of which stays 0 when not set.
     */
    public class CategoryHomeMedalInfo implements Serializable{

        public int modelServer;
        public int serviceStar;

        /**
         * super is a Java keyword and cannot be a field name, so the field is called super1 and
         * SerializedName makes Gson read and write it under the key "super". Changing the
         * annotation value would break that mapping.
         */
        @SerializedName("super")
        public int super1;

        public int getModelServer() {
            return modelServer;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public int getSuper1() {
            return super1;
        }

        public void setModelServer(int modelServer) {
            this.modelServer = modelServer;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }

        public void setSuper1(int super1) {
            this.super1 = super1;
        }

    }

}
