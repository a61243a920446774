/*
 * Holds one response envelope of int code, msg string and a single DataBean that describes one
 * service offer: its prices, activity window, shop details, location, descriptive text, images and
 * collect flag. The nested class is a plain mutable holder; its getters return fields and its
 * setters replace them, with nothing derived or checked. The Gson SerializedName annotation shows
 * this graph is mapped by Gson. Under Gson's default naming, every other field matches a JSON key
 * spelled exactly like the field name, underscores included.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantMoneyBean implements Serializable {

    /**
     * Reads 0 when never set, the same value an explicit zero gives.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson or plain code can create it without an enclosing MerchantMoneyBean.
     */
    public static class DataBean implements Serializable {

        private String user_id;
        private String service_id;
        private String su_id;
        private String service_name;
        /**
         * All three prices are Strings, so any comparison or arithmetic must parse them first.
         * Parsing throws NumberFormatException on empty or non-numeric text, and the field itself
         * may be null.
         */
        private String service_old_price;
        private String service_price;
        private String activity_price;
        /**
         * The start and end of the activity window are kept as raw strings. Nothing here parses or
         * orders them, so checking whether a moment falls inside the window is left to callers.
         */
        private String activity_start_time;
        private String activity_end_time;
        private String shop_name;
        private String service_image_android;
        private String shop_hours;
        private String shop_day;
        private String su_address;
        /**
         * Latitude and longitude are Strings; Double.parseDouble or similar is needed before they
         * can be used as coordinates, and null or blank values must be checked first.
         */
        private String su_lat;
        private String su_long;
        private String mobile_phone;
        private String shop_phone;
        private String service_spec;
        private String service_process;
        // "protected" is a Java keyword, so the JSON key is mapped explicitly
        @SerializedName("protected")
        private String protectedX;
        private String service_type;
        private String needknow;
        /**
         * An int flag with no range check; it reads 0 when the key is absent from the JSON or the
         * field was never set.
         */
        private int is_collect;
        private List<String> service_image;
        /**
         * Declared as ArrayList rather than List, so Gson creates an ArrayList here and the getter
         * and setter expose that concrete type. Switching to List would change their signatures
         * for every caller.
         */
        private ArrayList<String> service_content;

        public String getUser_id() {
            return user_id;
        }

        public String getService_id() {
            return service_id;
        }

        public String getSu_id() {
            return su_id;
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

        public String getActivity_price() {
            return activity_price;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getService_image_android() {
            return service_image_android;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_day() {
            return shop_day;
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

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_process() {
            return service_process;
        }

        /**
         * The annotation governs both reading and writing with Gson, so renaming this Java field
         * or its accessors leaves the JSON key unchanged.
         */
        public String getProtectedX() {
            return protectedX;
        }

        public String getService_type() {
            return service_type;
        }

        public String getNeedknow() {
            return needknow;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public List<String> getService_image() {
            return service_image;
        }

        /**
         * Returns the stored list, not a copy; edits made by the caller change this bean.
         */
        public ArrayList<String> getService_content() {
            return service_content;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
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

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setService_image_android(String service_image_android) {
            this.service_image_android = service_image_android;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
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

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setService_process(String service_process) {
            this.service_process = service_process;
        }

        public void setProtectedX(String protectedX) {
            this.protectedX = protectedX;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setNeedknow(String needknow) {
            this.needknow = needknow;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setService_image(List<String> service_image) {
            this.service_image = service_image;
        }

        public void setService_content(ArrayList<String> service_content) {
            this.service_content = service_content;
        }
    }
}
