/*
 * Holds a list result decoded from JSON, where the outer object keeps an integer code and a
 * message beside a list of CategoryHomeInfo entries. Each entry is a flat record of strings plus
 * one numeric star value. CategoryHomeMedalInfo is declared here, but no field in this file refers
 * to it. Every accessor only reads or writes its matching field, with no checks, copies or derived
 * values.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, and both nested classes are non-static inner classes, so serializing
 * one of them with Java serialization also writes the enclosing CategoryHomeSearchBean it is bound
 * to.
 */
public class CategoryHomeSearchBean implements Serializable {
    public int code;
    public String msg;
    /**
     * Private while code and msg are public, so outside code reaches the list only through getData
     * and setData. getData returns this same list object, so changes made through it show up here.
     * It stays null until set.
     */
    private ArrayList<CategoryHomeInfo> data;

    public int getCode() {
        return this.code;
    }

    public ArrayList<CategoryHomeInfo> getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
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
     * A non-static inner class, so creating one from outside needs an enclosing instance, as in
     * outer.new CategoryHomeMedalInfo().
     */
    public class CategoryHomeMedalInfo implements Serializable {
        public int modelServer;
        public int serviceStar;
        /**
         * super is a reserved word in Java, so the field is named super1, and Gson maps it to and
         * from the JSON key super.
         */
        @SerializedName("super")
        public int super1;

        public int getModelServer() {
            return this.modelServer;
        }

        public int getServiceStar() {
            return this.serviceStar;
        }

        public int getSuper1() {
            return this.super1;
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

    /**
     * One list entry in which every field but star is a String, so service_price and the is_shop
     * and is_su values are kept exactly as received, and any parsing is left to the caller.
     */
    public class CategoryHomeInfo implements Serializable {
        public String address;
        public String cat_name;
        public String image;
        public String is_shop;
        public String is_su;
        public String satisfied;
        public String service_id;
        public String service_name;
        public String service_price;
        public String service_spec;
        public String shop_name;
        /**
         * A primitive double, so an entry whose star was never set reads as 0.0 rather than null.
         */
        public double star;
        public String su_id;
        public String user_id;

        public String getAddress() {
            return this.address;
        }

        public String getCat_name() {
            return this.cat_name;
        }

        public String getImage() {
            return this.image;
        }

        public String getIs_shop() {
            return this.is_shop;
        }

        public String getIs_su() {
            return this.is_su;
        }

        public String getSatisfied() {
            return this.satisfied;
        }

        public String getService_id() {
            return this.service_id;
        }

        public String getService_name() {
            return this.service_name;
        }

        public String getService_price() {
            return this.service_price;
        }

        public String getService_spec() {
            return this.service_spec;
        }

        public String getShop_name() {
            return this.shop_name;
        }

        public double getStar() {
            return this.star;
        }

        public String getSu_id() {
            return this.su_id;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setIs_su(String is_su) {
            this.is_su = is_su;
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

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
