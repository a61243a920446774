/*
 * Serializable holder for a response made of an integer code, a message and a data object of shop
 * details, with a second inner type for a category record. Every detail field is a String or a
 * list of strings, with getters and setters. Callers read and write the same values either through
 * the public fields or the accessors, except service_user_news, which only the accessors reach.
 */
package com.server.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping fields makes copies serialized earlier unreadable.
 */
public class ServerInformationBean implements Serializable {

    /**
     * Plain int, so it is 0 until set.
     */
    public int code;
    public String msg;
    /**
     * Null until setData() or direct assignment.
     */
    public ServerInfoInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ServerInfoInfo getData() {
        return data;
    }

    public void setData(ServerInfoInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * ServerInformationBean, must be created through one, and serializes it along with itself.
     */
    public class ServerInfoInfo implements Serializable {

        public String cat_id;
        public String cat_name;
        public String shop_name;
        public String district;
        public String su_address;
        public String shop_phone;
        public String shop_hours;
        /**
         * is_shop and shop_day are kept as text, so checks against them compare strings rather
         * than booleans or numbers.
         */
        public String is_shop;
        public String shop_day;
        /**
         * su_long and su_lat are also text; any numeric use needs parsing by the caller.
         */
        public String su_long;
        public String su_lat;
        public String advantage;
        public String service_type;
        /**
         * The only private field in this class, reachable only through its getter and setter.
         */
        private String service_user_news;

        /**
         * The getters return these lists themselves and the setters store the given reference, so
         * changes by a caller show up in the bean.
         */
        public ArrayList<String> image;
        public ArrayList<String> aptitude;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getSu_address() {
            return su_address;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public String getShop_day() {
            return shop_day;
        }

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public void setImage(ArrayList<String> image) {
            this.image = image;
        }

        public ArrayList<String> getAptitude() {
            return aptitude;
        }

        public void setAptitude(ArrayList<String> aptitude) {
            this.aptitude = aptitude;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getAdvantage() {
            return advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public String getSu_long() {
            return su_long;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public String getService_user_news() {
            return service_user_news;
        }

        public void setService_user_news(String service_user_news) {
            this.service_user_news = service_user_news;
        }

    }

    /**
     * Also a non-static inner class, with the same need for an enclosing instance; cat_state, like
     * the rest, is stored as text.
     */
    public class ServerInfoCategory implements Serializable {


        public String cat_id;
        public String cat_name;
        public String cat_state;


        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCat_state() {
            return cat_state;
        }

        public void setCat_state(String cat_state) {
            this.cat_state = cat_state;
        }
    }
}
