/*
 * Holds a JSON response made of a code, a message and a data list, which Gson fills through the
 * public fields; the getters and setters only read and write those fields. Each list entry is a
 * JieRiSongInfo record with string identifiers and names, an integer star count, an image string
 * and one nested JieRiMedalInfo object holding three integers. All three classes implement
 * Serializable, so the whole parsed graph can be written with Java serialization. Nothing here
 * checks or converts values; they stay as the JSON supplied them.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class jieRiSongBean implements Serializable {
    public int code;
    public String msg;
    /**
     * When read with Gson, a missing data key leaves this null rather than an empty list, so
     * callers must check it before iterating.
     */
    public List<JieRiSongInfo> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<JieRiSongInfo> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<JieRiSongInfo> getData() {
        return data;
    }

    public class JieRiSongInfo implements Serializable{
        /**
         * Identifiers are held as strings exactly as received; nothing in this class parses or
         * validates them.
         */
        public String info_id;
        public String user_id;
        public String su_id;
        public String cat_id;
        public String user_name;
        public String cat_name;
        /**
         * A missing star key leaves the int default of 0, which cannot be told apart from a real
         * zero.
         */
        public int star;
        public String image;
        /**
         * Null when the entry's JSON has no medal object, so callers of getMedal() must check it
         * before reading its fields.
         */
        public JieRiMedalInfo medal;

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMedal(JieRiMedalInfo medal) {
            this.medal = medal;
        }


        public String getInfo_id() {
            return info_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public int getStar() {
            return star;
        }

        public String getImage() {
            return image;
        }

        public JieRiMedalInfo getMedal() {
            return medal;
        }

    }

    public class JieRiMedalInfo implements Serializable{
        // "super" is a Java keyword, so the JSON key is mapped explicitly
        @SerializedName("super")
        public int super1;
        /**
         * Like super1, these stay 0 when their keys are absent from the JSON.
         */
        public int serviceStar;
        public int modelServer;

        /**
         * The Java-side accessors keep the name super1; only the JSON key is "super".
         */
        public void setSuper1(int super1) {
            this.super1 = super1;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }

        public void setModelServer(int modelServer) {
            this.modelServer = modelServer;
        }

        public int getSuper1() {
            return super1;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public int getModelServer() {
            return modelServer;
        }
    }
}
