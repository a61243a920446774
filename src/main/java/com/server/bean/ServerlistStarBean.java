/*
 * Holds one response made of a numeric code, a message and a list of ServerInfo records. Each
 * record carries text fields for ids, category, contact, prices, flags and timing, plus a list of
 * image strings. The outer object and every ServerInfo keep their state in public fields with
 * matching getters and setters, so code may read or write either way. No setter validates or
 * copies anything. Gson's SerializedName maps the one JSON key that is a Java keyword onto a legal
 * field name.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so a whole response, including its ServerInfo list, can go through Java
 * object serialization. The inner ServerInfo is Serializable as well, which that requires.
 */
public class ServerlistStarBean  implements Serializable {
    public int code;
    public String msg;
    /**
     * Stays null until it is set or filled, so callers must check it before iterating. A null list
     * and an empty list are distinct cases here.
     */
    public List<ServerlistStarBean.ServerInfo> data;

    public int getCode() {
        return code;
    }

    public List<ServerlistStarBean.ServerInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ServerlistStarBean.ServerInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so creating one directly in code needs an enclosing instance, as
     * in outer.new ServerInfo().
     */
    public class ServerInfo implements Serializable {
        public String service_id;
        public String cat_id;
        public String cat_name;
        public String shop_phone;
        public String su_address;
        public String service_type;
        public String service_name;
        public String image;
        public String service_process;
        /**
         * Prices, flags, amounts, hours and days are all kept as raw text, and nothing here parses
         * or checks them. A caller doing arithmetic must convert them itself and handle empty or
         * non-numeric values.
         */
        public String service_price;
        public String is_real;
        public String is_fixed;
        public String fixed_money;
        public String service_old_price;
        /**
         * The JSON key is the reserved word "protected", which cannot be a Java identifier, so the
         * annotation lets Gson read and write it through protected1. Renaming the field keeps the
         * JSON key unchanged, but changing the annotation value breaks the mapping.
         */
        @SerializedName("protected")
        public String protected1;
        public String service_hours;
        public String service_day;
        /**
         * Declared as ArrayList rather than List, so the getter and setter expose the concrete
         * type. The getter hands back the stored list itself, so changes a caller makes to it show
         * up in this record.
         */
        public ArrayList<String> service_image;
        public String service_spec;
        public String getService_id() {
            return service_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getFixed_money() {
            return fixed_money;
        }

        public String getImage() {
            return image;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getIs_real() {
            return is_real;
        }

        /**
         * The getter and setter use the Java name protected1, not the JSON key, so callers never
         * see the word "protected".
         */
        public String getProtected1() {
            return protected1;
        }

        public String getService_day() {
            return service_day;
        }

        public String getService_hours() {
            return service_hours;
        }

        public ArrayList<String> getService_image() {
            return service_image;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_old_price() {
            return service_old_price;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_process() {
            return service_process;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_type() {
            return service_type;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getSu_address() {
            return su_address;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setFixed_money(String fixed_money) {
            this.fixed_money = fixed_money;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public void setProtected1(String protected1) {
            this.protected1 = protected1;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }

        public void setService_image(ArrayList<String> service_image) {
            this.service_image = service_image;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_old_price(String service_old_price) {
            this.service_old_price = service_old_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_process(String service_process) {
            this.service_process = service_process;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }
    }
}
