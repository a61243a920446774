/*
 * Models the full income listing: an envelope with a code, a message and a list of AllIncomeInfo
 * rows, one per balance change. Each row holds its amount, description, order number, payment,
 * time, type, user and wallet balance. Every row is a passive holder: nothing here computes or
 * checks amounts, and all money values stay strings.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 全部收入的bean对象<br/>
 */
public class AllIncomeBean implements Serializable {
    public int code;
    /**
     * The list is stored and returned as the same reference. It is null until set, and an empty
     * list is kept as it is, so callers should test for both before iterating.
     */
    public List<AllIncomeInfo> data;
    public String msg;


    public int getCode() {
        return code;
    }

    public List<AllIncomeInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<AllIncomeInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class; outside a mapper, an instance needs an enclosing AllIncomeBean, as
     * in bean.new AllIncomeInfo().
     */
    public class AllIncomeInfo implements Serializable {
        /**
         * balance and is_add are private while the other fields are public, so those two can be
         * reached only through their accessors; the rest can be read or written either way.
         */
        private String balance;
        public String balance_id;
        public String change_desc;
        /**
         * Stored as an int rather than a string like its neighbours; this class gives its values
         * no meaning.
         */
        private int is_add;
        public String money;
        public String order_sn;
        public String payment;
        public String time;
        public String type;
        public String user_id;
        public String wallet_balance;

        public String getBalance() {
            return balance;
        }

        public String getBalance_id() {
            return balance_id;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public int getIs_add() {
            return is_add;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPayment() {
            return payment;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalance_id(String balance_id) {
            this.balance_id = balance_id;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }

        public void setIs_add(int is_add) {
            this.is_add = is_add;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWallet_balance(String wallet_balance) {
            this.wallet_balance = wallet_balance;
        }

    }
}
