/*
 * Holds a response with a code, a message and a list of ServerBean entries. Each entry describes a
 * profile with ratings, counts, money, location and an optional nested ChooseMedalInfo of three
 * integer values. ServerBean mixes public and private fields, so some values are reachable
 * directly and others only through their accessors. Every accessor is a plain read or assignment.
 * Gson's SerializedName maps the JSON key "super", a Java keyword, onto super1.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShangServerBean  implements Serializable{
    public int code;
    public String msg;
    /**
     * Null until it is set or deserialized, so callers must tell a null list apart from an empty
     * one before looping.
     */
    public List<ServerBean> data;

    public int getCode() {
        return code;
    }

    public List<ServerBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ServerBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so constructing one directly needs an enclosing ShangServerBean
     * instance.
     */
    public class ServerBean implements Serializable {
        public String de_order;
        public String so_id;
        public String su_id;
        public String user_name;
        public String mobile_phone;
        public String arrtime;
        /**
         * su_address, is_shop, shop_image, su_lat and su_long are private, so outside code must
         * use their getters and setters, unlike the public fields around them. Gson reads fields
         * by reflection whatever their access, so this does not change the JSON mapping.
         */
        private String su_address;
        public String su_voice;
        /**
         * star is the only int among the profile values, and an absent key leaves it at 0. A
         * non-numeric JSON value fails to parse here, whereas the string counts below accept any
         * text.
         */
        public int star;
        public String cancelCount;
        public String disputeCount;
        public String satisfied;
        public String advantage;
        public String money;
        public String headimg;
        /**
         * medal is null when the response has no object for it. Readers of getMedal must check for
         * that before reading its values.
         */
        public ChooseMedalInfo medal;
        public String sex;
        private String is_shop;
        private String shop_image;
        public String shop_name;
        /**
         * Coordinates are kept as strings. Code that measures distance or places them on a map
         * must parse them and handle empty or malformed text.
         */
        private String su_lat;
        private String su_long;

        public String getAdvantage() {
            return advantage;
        }

        public String getArrtime() {
            return arrtime;
        }

        public String getCancelCount() {
            return cancelCount;
        }

        public String getDe_order() {
            return de_order;
        }

        public String getDisputeCount() {
            return disputeCount;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public ChooseMedalInfo getMedal() {
            return medal;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getMoney() {
            return money;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public String getSex() {
            return sex;
        }

        public String getShop_image() {
            return shop_image;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSo_id() {
            return so_id;
        }

        public int getStar() {
            return star;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public String getSu_long() {
            return su_long;
        }

        public String getSu_voice() {
            return su_voice;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setArrtime(String arrtime) {
            this.arrtime = arrtime;
        }

        public void setCancelCount(String cancelCount) {
            this.cancelCount = cancelCount;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public void setDisputeCount(String disputeCount) {
            this.disputeCount = disputeCount;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        /**
         * The parameter is named choose, but the setter simply replaces the medal reference, and
         * passing null clears it.
         */
        public void setMedal(ChooseMedalInfo choose) {
            this.medal = choose;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setSo_id(String so_id) {
            this.so_id = so_id;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public void setSu_voice(String su_voice) {
            this.su_voice = su_voice;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Also a non-static inner class. A ChooseMedalInfo made in code needs an enclosing
     * ShangServerBean, not a ServerBean, even though only ServerBean refers to it.
     */
    public class ChooseMedalInfo implements Serializable {
        public int modelServer;
        public int serviceStar;
        /**
         * "super" is a Java keyword, so the field is named super1 and the annotation ties it to
         * the JSON key. The accessors also use super1. All three int fields stay 0 when their keys
         * are absent.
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
