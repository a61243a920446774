/*
 * Holds a response envelope with an integer code, a text message and a list of LineTiYanInfo
 * records. Both the bean and the nested record only store values: each getter returns its field as
 * stored and each setter replaces it, with no checks or conversions. Both classes implement
 * Serializable, so a filled bean can go through Java object serialization as one graph, with the
 * records and the bean that encloses them written together.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Until a setter or reader fills it, code is 0 and msg and data are null. A bean built empty
 * therefore reports code 0 with no message and no list. Nothing here reads code before data is
 * used, so whether the list is usable is left to the caller.
 */
public class LineTiYanBean implements Serializable {

    private int code;
    private String msg;
    /**
     * This is null rather than an empty list when nothing set it, so callers should check for null
     * before iterating.
     */
    private List<LineTiYanInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing records through the returned
     * list changes this bean directly.
     */
    public List<LineTiYanInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<LineTiYanInfo> data) {
        this.data = data;
    }

    /**
     * This class is declared without static, so each record holds a hidden reference to the
     * LineTiYanBean that created it. Building one by hand needs an enclosing instance, as in
     * bean.new LineTiYanInfo(). Serializing a record on its own also writes that enclosing bean,
     * which works because the outer class is Serializable too.
     */
    public class LineTiYanInfo implements Serializable {

        /**
         * Every scalar field of the record is a String, including ids, counts, prices and times.
         * Values are kept exactly as received and nothing here converts or checks them.
         */
        private String service_id;
        private String service_type;
        private String cat_id;
        private String user_id;
        private String service_name;
        private String cat_name;
        private String service_spec;
        /**
         * service_old_price, service_price and activity_price are held as text. Any sum or
         * comparison must parse them first and handle null or non-numeric values. Compared as
         * strings, "10" sorts before "9.9" because '1' comes before '9', so ordering by price
         * needs numeric parsing.
         */
        private String service_old_price;
        private String service_price;
        private String service_process;
        /**
         * image is a single String, while service_image further down is a list. Both are stored
         * independently and nothing here keeps them consistent.
         */
        private String image;
        private String service_hours;
        private String service_day;
        /**
         * The time fields (limit_time, time, start_time and the activity start and end) are
         * unparsed text. Nothing checks their format, or that a start comes before its matching
         * end.
         */
        private String limit_time;
        private String is_experience;
        /**
         * num is a String, not an int, so numeric use needs Integer.parseInt or similar, with the
         * caller deciding what a null or malformed value means.
         */
        private String num;
        private String is_experience_sell;
        private String time;
        private String activity_price;
        private String activity_end_time;
        private String start_time;
        private String activity_start_time;
        private String activity_type;
        private ArrayList<String> service_image;

        public String getService_id() {
            return service_id;
        }

        public String getService_type() {
            return service_type;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getService_spec() {
            return service_spec;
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

        public String getImage() {
            return image;
        }

        public String getService_hours() {
            return service_hours;
        }

        public String getService_day() {
            return service_day;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public String getIs_experience() {
            return is_experience;
        }

        public String getNum() {
            return num;
        }

        public String getIs_experience_sell() {
            return is_experience_sell;
        }

        public String getTime() {
            return time;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public String getActivity_type() {
            return activity_type;
        }

        /**
         * Returns the stored ArrayList itself. Callers that share it see each other's changes, and
         * the result is null if the field was never set.
         */
        public ArrayList<String> getService_image() {
            return service_image;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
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

        public void setImage(String image) {
            this.image = image;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public void setIs_experience(String is_experience) {
            this.is_experience = is_experience;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setIs_experience_sell(String is_experience_sell) {
            this.is_experience_sell = is_experience_sell;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        /**
         * Stores the given list by reference without copying, so later changes to that list show
         * through this record.
         */
        public void setService_image(ArrayList<String> service_image) {
            this.service_image = service_image;
        }
    }
}
