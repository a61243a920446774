/*
 * Holds a response made of an int code, a msg and a list of SearchHomeInfo entries. Each entry has
 * a heading, several category names, ids, a user name, an address, a star count, a distance string
 * and a nested SearchHomeMedalInfo. Both nested types are inner classes, so their instances hold a
 * reference to the enclosing bean, and all three classes are Serializable. Fields are public and
 * mirrored by getters and setters with no extra logic.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchHomeBean implements Serializable {

    public int code;
    public String msg;
    public List<SearchHomeInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SearchHomeInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<SearchHomeInfo> data) {
        this.data = data;
    }

    public class SearchHomeInfo implements Serializable{

        public String heading;
        /**
         * A list here, unlike the single cat_name string in the sibling beans, so one entry can
         * carry several category names.
         */
        public List<String> cat_name;
        public String su_id;
        public String user_id;
        public String user_name;
        public String su_address;
        /**
         * Primitive int, so a missing value reads as 0 rather than null and cannot be told apart
         * from an explicit 0.
         */
        public int star;
        public SearchHomeMedalInfo medal;
        /**
         * Distance is kept as text as received, so callers must parse it before comparing or
         * sorting; a string sort would put "10" before "9".
         */
        public String km;

        public String getHeading() {
            return heading;
        }

        public List<String> getCat_name() {
            return cat_name;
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

        public String getSu_address() {
            return su_address;
        }

        public int getStar() {
            return star;
        }

        public SearchHomeMedalInfo getMedal() {
            return medal;
        }

        public String getKm() {
            return km;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setCat_name(List<String> cat_name) {
            this.cat_name = cat_name;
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

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setMedal(SearchHomeMedalInfo medal) {
            this.medal = medal;
        }

        public void setKm(String km) {
            this.km = km;
        }
    }

    public class SearchHomeMedalInfo implements Serializable{

        public int modelServer;
        public int serviceStar;
        /**
         * super is a Java keyword, so the field is named super1 and this annotation binds it to
         * the key super; the getter and setter keep the super1 spelling.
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
