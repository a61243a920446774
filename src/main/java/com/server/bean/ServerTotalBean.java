/*
 * Holds a response made of an int code and an ArrayList of ServerTotalInfo records; unlike the
 * other response beans it has no msg field. Each record is a set of strings: pay, refund, ids,
 * rank, result, several time values, flags, a state, a dispute and a category name, plus its own
 * int code. The nested class is inner, so every record holds a reference to the enclosing bean.
 * Fields are public and mirrored by accessors that only read or assign.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerTotalBean implements Serializable{
    public int code;
    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList, and callers of
     * getData can use ArrayList methods directly.
     */
    public ArrayList<ServerTotalInfo> data;

    public int getCode() {
        return code;
    }

    public ArrayList<ServerTotalInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<ServerTotalInfo> data) {
        this.data = data;
    }

    public class ServerTotalInfo implements Serializable{
        /**
         * Amounts are held as text as received. A caller adding pay and refund values must parse
         * each one first, and a null or non-numeric entry fails at that parse.
         */
        public String pay;
        public String refund;
        public String de_id;
        public String getrank;
        public String result;
        /**
         * Time values are raw strings. Nothing here parses or orders them, so the caller must
         * convert them before any comparison.
         */
        public String plan_time;
        public String su_user_id;
        public String de_order;
        public String finish_time;
        public String is_addpay;
        public String order_state;
        public String gettime;
        public String dispute;
        public String cat_name;
        public String selecttime;
        /**
         * A second code, separate from the envelope's code above. getCode() on the bean and
         * getCode() on a record return different fields, and a missing value reads as 0.
         */
        public int code;

        public String getPay() {
            return pay;
        }

        public String getRefund() {
            return refund;
        }

        public String getDe_id() {
            return de_id;
        }

        public String getGetrank() {
            return getrank;
        }

        public String getResult() {
            return result;
        }

        public String getPlan_time() {
            return plan_time;
        }

        public String getSu_user_id() {
            return su_user_id;
        }

        public String getDe_order() {
            return de_order;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getIs_addpay() {
            return is_addpay;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getGettime() {
            return gettime;
        }

        public String getDispute() {
            return dispute;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getSelecttime() {
            return selecttime;
        }

        public int getCode() {
            return code;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public void setGetrank(String getrank) {
            this.getrank = getrank;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setPlan_time(String plan_time) {
            this.plan_time = plan_time;
        }

        public void setSu_user_id(String su_user_id) {
            this.su_user_id = su_user_id;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setIs_addpay(String is_addpay) {
            this.is_addpay = is_addpay;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setGettime(String gettime) {
            this.gettime = gettime;
        }

        public void setDispute(String dispute) {
            this.dispute = dispute;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setSelecttime(String selecttime) {
            this.selecttime = selecttime;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
