/*
 * Holds a response envelope whose data splits into a personal block and a shop block, plus two
 * string flags, is_service_charge and is_shop_deposit. PersonInfo and PersonOrShopInfo have the
 * same three int amounts, deposit, money and service_charge, but they are separate types, so one
 * cannot be assigned where the other is expected. Every nested class is a non-static inner class
 * implementing Serializable, so each holds a hidden reference to the enclosing PersonOrMerBean,
 * and serializing one carries that object along.
 */
package com.server.bean;

import java.io.Serializable;

public class PersonOrMerBean implements Serializable {

    public int code;
    public String msg;
    public PersonOrMerInfo data;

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

    public PersonOrMerInfo getData() {
        return data;
    }

    public void setData(PersonOrMerInfo data) {
        this.data = data;
    }

    public class PersonOrMerInfo implements Serializable {
        public PersonInfo personal;
        public PersonOrShopInfo shop;
        /**
         * Both flags are strings, so callers compare text rather than numbers; unset, they read as
         * null.
         */
        public String is_service_charge;

        public String is_shop_deposit;

        public PersonInfo getPersonal() {
            return personal;
        }

        public void setPersonal(PersonInfo personal) {
            this.personal = personal;
        }

        public PersonOrShopInfo getShop() {
            return shop;
        }

        public void setShop(PersonOrShopInfo shop) {
            this.shop = shop;
        }

        public String getIs_service_charge() {
            return is_service_charge;
        }

        public void setIs_service_charge(String is_service_charge) {
            this.is_service_charge = is_service_charge;
        }

        public String getIs_shop_deposit() {
            return is_shop_deposit;
        }

        public void setIs_shop_deposit(String is_shop_deposit) {
            this.is_shop_deposit = is_shop_deposit;
        }
    }


    /**
     * Amounts are ints, so a fractional value such as 12.5 cannot be held.
     */
    public class PersonInfo implements Serializable {
        /**
         * 保证金
         */
        public int deposit;
        /**
         * 金额
         */
        public int money;
        /**
         * 服务费
         */
        public int service_charge;

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getService_charge() {
            return service_charge;
        }

        public void setService_charge(int service_charge) {
            this.service_charge = service_charge;
        }
    }


    /**
     * Same fields and accessors as PersonInfo, but the two are separate types, so a change to the
     * data shape must be made in both.
     */
    public class PersonOrShopInfo implements Serializable {
        /**
         * 保证金
         */
        public int deposit;
        /**
         * 金额
         */
        public int money;
        /**
         * 服务费
         */
        public int service_charge;

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getService_charge() {
            return service_charge;
        }

        public void setService_charge(int service_charge) {
            this.service_charge = service_charge;
        }
    }
}
