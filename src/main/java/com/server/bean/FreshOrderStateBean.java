/*
 * Holds an integer code, a message string and a list of FreshOrderStateInfo entries, each
 * describing one order through string fields plus a list of image strings. Fields are public and
 * the accessors pass values straight through. The inner entry class is non-static, so entries are
 * built from an outer bean instance.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FreshOrderStateBean implements Serializable{

    public int code;
    public ArrayList<FreshOrderStateInfo> data;
    public String msg;

    public int getCode() {
        return code;
    }

    public ArrayList<FreshOrderStateInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<FreshOrderStateInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class FreshOrderStateInfo implements Serializable{

        /**
         * State, time, amount and ids are all kept as strings, and no parsing, ordering or
         * validation happens here, so callers that compare times or amounts must convert them
         * first.
         */
        public String order_state;
        public String addtime;
        public String order_sn;
        public String order_id;
        public String amount;
        public String user_id;
        /**
         * One order holds a list of image strings rather than a single one; the list is null until
         * set.
         */
        public ArrayList<String> goods_image;

        public String getOrder_state() {
            return order_state;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getUser_id() {
            return user_id;
        }

        public ArrayList<String> getGoods_image() {
            return goods_image;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Keeps the passed list itself, not a copy.
         */
        public void setGoods_image(ArrayList<String> goods_image) {
            this.goods_image = goods_image;
        }
    }
}
