/*
 * Holds a response envelope of code, message and a list of merchant-side order records, plus a
 * private look_state_num count, all read and written through plain accessors. DataBean is a
 * non-static inner class implementing Serializable. Serializing one record therefore also
 * serializes the enclosing OrderMerchantBean through its hidden outer reference, which works
 * because the outer class is Serializable too. Amounts such as money and service_price are
 * strings, while is_refund, return_code and state_code are ints. Unset strings read as null and
 * unset ints as 0.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderMerchantBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList and keeps the
     * caller's own list.
     */
    public ArrayList<DataBean> data;

    private int look_state_num;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public int getLook_state_num() {
        return look_state_num;
    }

    public void setLook_state_num(int look_state_num) {
        this.look_state_num = look_state_num;
    }

    public class DataBean implements Serializable {

        public String shop_name;

        public String de_id;

        public String pubtime;

        public String de_order;

        public String type;

        public String service_name;
        /**
         * phone is separate from mobile_phone; each has its own accessor pair and neither is
         * copied into the other.
         */
        public String phone;
        /**
         * An int, unlike most fields around it; it reads 0 when no value was set.
         */
        public int is_refund;

        public String service_image;

        /**
         * Amount held as text, so any arithmetic must parse it and handle null or non-numeric
         * content.
         */
        public String money;

        public String service_price;

        public String service_spec;

        public String type_value;

        /**
         * An int here, while OrderInfo.OrderData keeps return_code as a String, so values from the
         * two beans don't compare directly with equals.
         */
        public int return_code;

        public String service_num;

        public String mobile_phone;

        public String su_user_id;

        /**
         * Private, like state_code, so it is reachable only through getSu_headimg and
         * setSu_headimg.
         */
        private String su_headimg;

        public String su_id;

        private int state_code;

        public String pay;
        public String arrtime;

        public String getArrtime() {
            return arrtime;
        }

        public void setArrtime(String arrtime) {
            this.arrtime = arrtime;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDe_id() {
            return de_id;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getDe_order() {
            return de_order;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(int is_refund) {
            this.is_refund = is_refund;
        }

        public String getService_image() {
            return service_image;
        }

        public void setService_image(String service_image) {
            this.service_image = service_image;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public String getType_value() {
            return type_value;
        }

        public void setType_value(String type_value) {
            this.type_value = type_value;
        }

        public int getReturn_code() {
            return return_code;
        }

        public void setReturn_code(int return_code) {
            this.return_code = return_code;
        }

        public String getService_num() {
            return service_num;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getSu_user_id() {
            return su_user_id;
        }

        public void setSu_user_id(String su_user_id) {
            this.su_user_id = su_user_id;
        }

        public String getSu_headimg() {
            return su_headimg;
        }

        public void setSu_headimg(String su_headimg) {
            this.su_headimg = su_headimg;
        }

        public String getSu_id() {
            return su_id;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getState_code() {
            return state_code;
        }

        public void setState_code(int state_code) {
            this.state_code = state_code;
        }
    }
}
