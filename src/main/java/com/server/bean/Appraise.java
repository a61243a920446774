/*
 * Wraps one appraisal response: a code, a message and a single AppraseDataInfo record. The record
 * holds an order's category name, finish time, amount, state and add-pay flag, plus a user name,
 * phone, head image and user ids. It is a plain holder with public fields and matching accessors.
 * Its toString is the only method that does more than get or set: it builds a one-line text dump
 * of the record.
 */
package com.server.bean;

import java.io.Serializable;

public class Appraise  implements Serializable{

    public int code;
    /**
     * A single record rather than a list; it is null until set.
     */
    public AppraseDataInfo data;
    public String msg;

    public int getCode() {
        return code;
    }

    public AppraseDataInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public void setData(AppraseDataInfo data) {
        this.data = data;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so code outside a mapper creates it with appraise.new
     * AppraseDataInfo().
     */
    public class AppraseDataInfo implements Serializable {

        public String cat_name;
        public String de_id;
        public String finish_time;
        public String headimg;
        public String is_addpay;
        public String mobile_phone;
        /**
         * money is the only numeric field here. Because it is a double, fractional amounts can
         * show binary rounding (0.1 + 0.2 gives 0.30000000000000004), while order_state and
         * is_addpay stay strings.
         */
        public double money;
        public String order_state;
        public String su_user_id;
        public String user_name;

        public String getCat_name() {
            return cat_name;
        }

        public String getDe_id() {
            return de_id;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIs_addpay() {
            return is_addpay;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public double getMoney() {
            return money;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getSu_user_id() {
            return su_user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setIs_addpay(String is_addpay) {
            this.is_addpay = is_addpay;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setSu_user_id(String su_user_id) {
            this.su_user_id = su_user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Lists all ten fields in a fixed order that differs from the declaration order. Each
         * string field is quoted and money is left unquoted. A null field prints as the text null
         * inside the quotes, e.g. de_id='null', so building the string never throws on missing
         * values.
         */
        @Override
        public String toString() {
            return "AppraseDataInfo{" +
                    "de_id='" + de_id + '\'' +
                    ", finish_time='" + finish_time + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", money=" + money +
                    ", order_state='" + order_state + '\'' +
                    ", is_addpay='" + is_addpay + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", mobile_phone='" + mobile_phone + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", su_user_id='" + su_user_id + '\'' +
                    '}';
        }
    }

}
