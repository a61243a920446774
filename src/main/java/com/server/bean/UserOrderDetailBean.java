/*
 * Wraps one service order. The single DataBean gathers the customer, shop, service, payment,
 * review and dispute parts of that order in one flat class, read through plain getters that return
 * each field as it is.
 */
package com.server.bean;

import java.util.ArrayList;

/**
 * Service order detail (user and merchant order screens). data is the one order; prices,
 * counts and coordinates arrive as text, add_price, reward_money and discuss_star as numbers.
 */
public class UserOrderDetailBean {
    public int code;
    public String msg;
    /**
     * Null when unset; check it before reading.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String address;
        public String arrtime;
        public String content;
        public String de_id;
        /**
         * de_lat and de_lng are coordinates held as text. Parse both with Double.parseDouble
         * before placing a point; it throws on an empty or null value.
         */
        public String de_lat;
        public String de_lng;
        public String de_order;
        /**
         * add_price, discuss_star and reward_money are doubles, so a missing value reads as 0.0
         * and can't be told from a real zero.
         */
        public double add_price;
        public String discuss_content;
        /**
         * Declared as ArrayList rather than List, so only that concrete type can be assigned here;
         * getDiscuss_image returns this same list.
         */
        public ArrayList<String> discuss_image;
        /**
         * As a double it can hold a half step such as 4.5.
         */
        public double discuss_star;
        public String discuss_su_content;
        /**
         * dispute_apply_desc and dispute_result are plain text and stay null until set.
         */
        public String dispute_apply_desc;
        public String dispute_result;
        public String headimg;
        /**
         * money, service_price and service_num are text, so arithmetic needs parsing first:
         * "35.50" + "2" as strings joins to "35.502".
         */
        public String money;
        public String name;
        public String pay;
        public String phone;
        public String pubtime;
        public String return_msg;
        public double reward_money;
        public String service_image;
        public String service_name;
        public String service_num;
        public String service_price;
        public String service_spec;
        public String service_type_value;
        public String shop_name;
        public String shop_phone;
        public String su_address;
        /**
         * su_id and de_id are ids held as text, so compare them with equals, not ==.
         */
        public String su_id;
        public String type_value;
        public String user_name;

        public String getAddress() {
            return address;
        }

        public String getArrtime() {
            return arrtime;
        }

        public String getContent() {
            return content;
        }

        public String getDe_id() {
            return de_id;
        }

        public String getDe_lat() {
            return de_lat;
        }

        public String getDe_lng() {
            return de_lng;
        }

        public String getDe_order() {
            return de_order;
        }

        public double getAdd_price() {
            return add_price;
        }

        public String getDiscuss_content() {
            return discuss_content;
        }

        public ArrayList<String> getDiscuss_image() {
            return discuss_image;
        }

        public double getDiscuss_star() {
            return discuss_star;
        }

        public String getDiscuss_su_content() {
            return discuss_su_content;
        }

        public String getDispute_apply_desc() {
            return dispute_apply_desc;
        }

        public String getDispute_result() {
            return dispute_result;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getPay() {
            return pay;
        }

        public String getPhone() {
            return phone;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public double getReward_money() {
            return reward_money;
        }

        public String getService_image() {
            return service_image;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_num() {
            return service_num;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_type_value() {
            return service_type_value;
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

        public String getSu_id() {
            return su_id;
        }

        public String getType_value() {
            return type_value;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
