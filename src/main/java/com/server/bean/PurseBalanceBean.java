/*
 * Holds a response envelope whose data is one PurseBalanceInfo record of wallet, deposit, service
 * charge and account flags, with an AdvInfo banner nested inside. Every value moves through plain
 * getters and setters that store and return it unchanged, so callers do any parsing of amounts and
 * flags. Both nested types are non-static inner classes implementing Serializable, so each holds a
 * hidden reference to the enclosing PurseBalanceBean and is serialized together with it.
 */
package com.server.bean;

import java.io.Serializable;

public class PurseBalanceBean implements Serializable {

    public int code;

    public String msg;

    /**
     * Null until assigned, so getData() must be checked before any wallet field is read.
     */
    public PurseBalanceInfo data;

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

    public PurseBalanceInfo getData() {
        return data;
    }

    public void setData(PurseBalanceInfo data) {
        this.data = data;
    }

    public class PurseBalanceInfo implements Serializable {

        /**
         * Fields mix access levels: some are public and also have accessors, others are private
         * and reachable only through accessors, so direct field access works only for the public
         * ones.
         */
        private String is_show_service_charge;
        private String need_shop_deposit;
        private String satisfied;
        /**
         * Order counts kept as ints; they read 0 when never set, which cannot be told apart from a
         * real zero.
         */
        private int shop_price_order;
        private int shop_demand_order;
        /**
         * Amounts in this class, such as service_money, wallet_balance, shop_deposit and
         * apply_money, are strings, so arithmetic needs parsing and a plan for null or empty text.
         */
        public String service_money;
        private String service_charge_money;
        private String shop_name;

        /**
         * The is_ fields come in two forms: is_service_charge, is_shop_deposit and
         * is_show_service_charge are strings, while is_shop, is_alipay, is_idcard and
         * is_pay_password are ints. Each comparison must match its field's type.
         */
        public String is_service_charge;


        public String is_shop_deposit;

        public String alipay_login_id;

        public String wallet_balance;
        private String apply_money;
        public String shop_deposit;
        /**
         * service_charge_date is private and service_charge_time is public; they are separate
         * fields and neither is derived from the other.
         */
        private String service_charge_date;
        public String service_charge_time;
        private String apply_time;

        public String red_packet;
        private int is_shop;
        public int is_alipay;
        public int is_idcard;
        private String su_wallet;
        public int is_pay_password;
        /**
         * Stays null when no banner is supplied, and getAdv returns it as is, so callers check for
         * null before reading AdvInfo fields.
         */
        private AdvInfo adv;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        /**
         * Declared here between methods, yet ordinary private fields of the record, with accessors
         * further down.
         */
        private String headimg, su_id;

        public String getIs_service_charge() {
            return is_service_charge;
        }

        public void setIs_service_charge(String is_service_charge) {
            this.is_service_charge = is_service_charge;
        }

        public String getRed_packet() {
            return red_packet;
        }

        public void setRed_packet(String red_packet) {
            this.red_packet = red_packet;
        }

        public String getService_charge_time() {
            return service_charge_time;
        }

        public void setService_charge_time(String service_charge_time) {
            this.service_charge_time = service_charge_time;
        }

        public String getService_charge_date() {
            return service_charge_date;
        }

        public void setService_charge_date(String service_charge_date) {
            this.service_charge_date = service_charge_date;
        }

        public String getShop_deposit() {
            return shop_deposit;
        }

        public void setShop_deposit(String shop_deposit) {
            this.shop_deposit = shop_deposit;
        }

        public String getApply_money() {
            return apply_money;
        }

        public void setApply_money(String apply_money) {
            this.apply_money = apply_money;
        }

        public String getSu_wallet() {
            return su_wallet;
        }

        public void setSu_wallet(String su_wallet) {
            this.su_wallet = su_wallet;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public void setWallet_balance(String wallet_balance) {
            this.wallet_balance = wallet_balance;
        }

        public String getSu_id() {
            return su_id;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public String getAlipay_login_id() {
            return alipay_login_id;
        }

        public void setAlipay_login_id(String alipay_login_id) {
            this.alipay_login_id = alipay_login_id;
        }

        public String getIs_shop_deposit() {
            return is_shop_deposit;
        }

        public void setIs_shop_deposit(String is_shop_deposit) {
            this.is_shop_deposit = is_shop_deposit;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getService_money() {
            return service_money;
        }

        public void setService_money(String service_money) {
            this.service_money = service_money;
        }

        public int getIs_pay_password() {
            return is_pay_password;
        }

        public void setIs_pay_password(int is_pay_password) {
            this.is_pay_password = is_pay_password;
        }

        public int getIs_idcard() {
            return is_idcard;
        }

        public void setIs_idcard(int is_idcard) {
            this.is_idcard = is_idcard;
        }

        public int getIs_alipay() {
            return is_alipay;
        }

        public void setIs_alipay(int is_alipay) {
            this.is_alipay = is_alipay;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }

        public String getNeed_shop_deposit() {
            return need_shop_deposit;
        }

        public void setNeed_shop_deposit(String need_shop_deposit) {
            this.need_shop_deposit = need_shop_deposit;
        }

        public AdvInfo getAdv() {
            return adv;
        }

        public void setAdv(AdvInfo adv) {
            this.adv = adv;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public int getShop_price_order() {
            return shop_price_order;
        }

        public void setShop_price_order(int shop_price_order) {
            this.shop_price_order = shop_price_order;
        }

        public int getShop_demand_order() {
            return shop_demand_order;
        }

        public void setShop_demand_order(int shop_demand_order) {
            this.shop_demand_order = shop_demand_order;
        }

        public String getIs_show_service_charge() {
            return is_show_service_charge;
        }

        public void setIs_show_service_charge(String is_show_service_charge) {
            this.is_show_service_charge = is_show_service_charge;
        }

        public String getService_charge_money() {
            return service_charge_money;
        }

        public void setService_charge_money(String service_charge_money) {
            this.service_charge_money = service_charge_money;
        }
    }

    /**
     * Banner record whose url, adv_id and image are strings and whose banner_type is an int that
     * reads 0 when unset; this class attaches no meaning to banner_type values.
     */
    public class AdvInfo implements Serializable {

        private String url;
        private int banner_type;
        private String adv_id;
        private String image;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }

        public String getAdv_id() {
            return adv_id;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
