/*
 * Holds a response made of an int code and a list of entries, each entry carrying activity,
 * service, shop and user fields plus a nested list of detail records that may each point to a
 * medal record. Every type is a plain holder: getters return the stored reference and setters
 * replace it, with no checks, copies or defaults beyond Java's own. The three nested types are
 * inner (non-static) classes, so building one in code needs an enclosing HaoBanXuanBean instance,
 * and Java serialization of any of them also writes that enclosing object. Gson maps fields by
 * name, so JSON keys must match the field names except where @SerializedName says otherwise.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HaoBanXuanBean implements Serializable {

    /**
     * Stays 0 when the key is missing, since an int field cannot be null, so callers cannot tell
     * an absent code from a real 0.
     */
    public int code;

    /**
     * Null rather than empty when absent, so callers must null-check before iterating.
     */
    public List<HaoBanXuanInfo> data;

    public int getCode() {
        return code;
    }

    public List<HaoBanXuanInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<HaoBanXuanInfo> data) {
        this.data = data;
    }

    /**
     * Inner class: each instance keeps a hidden reference to an enclosing HaoBanXuanBean, so code
     * must create it as outer.new HaoBanXuanInfo().
     */
    public class HaoBanXuanInfo implements Serializable {

        public String activity_end_time;

        /**
         * Prices, like the other numeric-looking fields in this class, are kept as strings exactly
         * as received; callers must parse them and handle null or non-numeric text themselves.
         */
        public String activity_price;

        public String activity_start_time;

        public String addtime;

        public String cat_id;

        public String image;

        public String name;

        public String service_day;

        public String service_hours;

        public String service_id;

        /**
         * Declared as ArrayList, not List, so any value set here must be an ArrayList; the getter
         * hands out the stored list itself, so edits through it change this entry.
         */
        public ArrayList<String> service_image;

        public String service_name;

        public String service_old_price;

        public String service_price;

        public String service_process;

        public String service_spec;

        public String service_type;

        public String shop_day;

        public String shop_hours;

        public String shop_name;

        public String shop_phone;

        public String state;

        public String state_time;

        public String su_address;

        public String su_id;

        /**
         * Detail records for this entry, each of which may hold a medal record; null when the key
         * is absent.
         */
        public List<HaoBanXuanDetailInfo> su_info;

        public String user_id;

        /**
         * The only private field in this class, reachable in code only through getKm and setKm,
         * though Gson still fills private fields by reflection.
         */
        private String km;

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returns the raw string; nothing here converts it to a number.
         */
        public String getKm() {
            return km;
        }

        public String getName() {
            return name;
        }

        public String getService_day() {
            return service_day;
        }

        public String getService_hours() {
            return service_hours;
        }

        public String getService_id() {
            return service_id;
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

        public String getShop_day() {
            return shop_day;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getState() {
            return state;
        }

        public String getState_time() {
            return state_time;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getSu_id() {
            return su_id;
        }

        public List<HaoBanXuanDetailInfo> getSu_info() {
            return su_info;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setKm(String km) {
            this.km = km;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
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

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_time(String state_time) {
            this.state_time = state_time;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setSu_info(List<HaoBanXuanDetailInfo> su_info) {
            this.su_info = su_info;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Also an inner class, so it too needs an enclosing HaoBanXuanBean to be created in code.
     */
    public class HaoBanXuanDetailInfo implements Serializable {

        public String cat_id;

        public String cat_name;

        public String image;

        /**
         * Null when the detail record carries no medal object.
         */
        public HaoBanXuanMedal medal;

        /**
         * Primitive, so a missing star value reads as 0, not null.
         */
        public int star;
        public String su_id;

        public String user_id;

        public String user_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getImage() {
            return image;
        }

        public HaoBanXuanMedal getMedal() {
            return medal;
        }

        public int getStar() {
            return star;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMedal(HaoBanXuanMedal medal) {
            this.medal = medal;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }


    /**
     * Holds three int counters, each defaulting to 0 when absent.
     */
    public class HaoBanXuanMedal implements Serializable {

        public int modelServer;

        public int serviceStar;
        /**
         * The JSON key super is a Java keyword and cannot be a field name, so the field is named
         * super1 and this annotation maps the key onto it for Gson in both directions.
         */
        @SerializedName("super")
        public int super1;

        public int getModelServer() {
            return modelServer;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        /**
         * The method name follows the field, not the JSON key, so code calls getSuper1 while the
         * payload uses super.
         */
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
