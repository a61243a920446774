/*
 * Describes one shop record in a response: a code, a message and a CallBackDetailInfo. The info
 * holds the shop's name, phone, image, opening days and hours, category, city and district,
 * addresses, su_lat and su_long, a user id and an aptitude list. Each value is kept as the text or
 * list it was given. The class does no parsing, validation or copying, so callers do all
 * interpretation.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CallBackDetailBean implements Serializable {
    private int code;
    /**
     * A single detail object rather than a list; it is null until set or filled.
     */
    private CallBackDetailInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public CallBackDetailInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CallBackDetailInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * A non-static inner class, so an instance built outside a mapper needs an enclosing bean:
     * bean.new CallBackDetailInfo().
     */
    public class CallBackDetailInfo implements Serializable {
        /**
         * addtime is a plain string; no date format is parsed or checked here.
         */
        private String addtime;
        private String advantage;
        /**
         * The only list field. It is stored and returned by reference, so edits to the returned
         * ArrayList change this object's state.
         */
        private ArrayList<String> aptitude;
        private String cat_id;
        private String cat_name;
        /**
         * city and city_name, and district and district_name, are separate fields. Setting one
         * never updates the other, so they must be set together to stay consistent.
         */
        private String city;
        private String city_name;
        private String district;
        private String district_name;
        private String id;
        /**
         * is_shop and is_use are strings, not booleans. Compare them by calling equals on a
         * constant string, which gives false rather than throwing when the field is null.
         */
        private String is_shop;
        private String is_use;
        private String reg_address;
        private String service_type;
        private String shop_day;
        /**
         * shop_day and shop_hours are free text; no format is enforced.
         */
        private String shop_hours;
        /**
         * shop_image is one string, unlike aptitude, which is a list.
         */
        private String shop_image;
        private String shop_name;
        private String shop_phone;
        private String su_address;
        /**
         * su_lat and su_long are strings. Numeric use needs Double.parseDouble, which throws
         * NumberFormatException on empty or non-numeric text and NullPointerException on null.
         */
        private String su_lat;
        private String su_long;
        private String user_id;

        public String getAddtime() {
            return addtime;
        }

        public String getAdvantage() {
            return advantage;
        }

        public ArrayList<String> getAptitude() {
            return aptitude;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCity() {
            return city;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getId() {
            return id;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public String getIs_use() {
            return is_use;
        }

        public String getReg_address() {
            return reg_address;
        }

        public String getService_type() {
            return service_type;
        }

        public String getShop_day() {
            return shop_day;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_image() {
            return shop_image;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public String getSu_long() {
            return su_long;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setAptitude(ArrayList<String> aptitude) {
            this.aptitude = aptitude;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public void setReg_address(String reg_address) {
            this.reg_address = reg_address;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }




    }
}
