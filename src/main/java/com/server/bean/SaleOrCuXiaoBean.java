/*
 * Holds a response made of an int code, a msg string and a list of DataBean items. Each item
 * describes one service listing: its ids, category, price strings, spec, day and hours text,
 * process text, two flag strings and a list of images. @SerializedName tells Gson to read and
 * write protectedX under the key protected. Both classes implement Serializable, so a whole
 * response or a single item can be written to a stream. The nested class is static, so an item
 * carries no reference to its envelope. No method does more than read or assign one field.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 促销商品
 */
public class SaleOrCuXiaoBean implements Serializable {

    /**
     * Status value kept exactly as received; nothing here checks it, so callers decide what counts
     * as success before they read data.
     */
    private int code;
    private String msg;
    /**
     * Null when the source has no data entry, so callers should check for null as well as for an
     * empty list before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so code can create an item without an enclosing SaleOrCuXiaoBean
     * instance, and serializing an item writes only the item.
     */
    public static class DataBean implements Serializable {

        private String service_id;
        private String user_id;
        private String cat_id;
        private String service_name;
        private String image;
        private String fixed_money;
        /**
         * Prices are kept as text exactly as received; a value such as "12.50" must be parsed by
         * the caller before any arithmetic, and a non-numeric value fails at that parse, not here.
         */
        private String service_price;
        private String service_old_price;
        private String service_type;
        private String service_spec;
        private String service_day;
        private String service_hours;
        /**
         * protected is a reserved word in Java and cannot be a field name, so the field is named
         * protectedX and this annotation maps it to the key protected in both directions.
         */
        @SerializedName("protected")
        private String protectedX;
        private String service_process;
        private String is_fixed;
        private String is_real;
        private String cat_name;
        /**
         * Holds image references as a list, kept apart from the single image string above; either
         * one can be null on its own.
         */
        private List<String> service_image;

        public String getService_id() {
            return service_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getImage() {
            return image;
        }

        public String getFixed_money() {
            return fixed_money;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_old_price() {
            return service_old_price;
        }

        public String getService_type() {
            return service_type;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_day() {
            return service_day;
        }

        public String getService_hours() {
            return service_hours;
        }

        public String getProtectedX() {
            return protectedX;
        }

        public String getService_process() {
            return service_process;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<String> getService_image() {
            return service_image;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setFixed_money(String fixed_money) {
            this.fixed_money = fixed_money;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_old_price(String service_old_price) {
            this.service_old_price = service_old_price;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }

        public void setProtectedX(String protectedX) {
            this.protectedX = protectedX;
        }

        public void setService_process(String service_process) {
            this.service_process = service_process;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setService_image(List<String> service_image) {
            this.service_image = service_image;
        }
    }
}
