/*
 * Carries one merchant profile reply: an integer code, a message and a single MineMerchantInfo,
 * which may in turn hold one AdvInfo. Both nested types are non-static inner classes of the bean,
 * so each must be created from a bean instance and keeps a hidden reference to it. The info mixes
 * public fields, which can be written directly, with private ones that code outside the bean
 * reaches only through their setters and getters. No accessor validates or converts anything, and
 * every getter hands back the stored value or reference as is.
 */
package com.server.bean;

import java.io.Serializable;

/**
 * 我的（商家）
 */
public class MineMerchantBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Null until setData is called, so callers check it before reading profile values.
     */
    public MineMerchantInfo data;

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

    public MineMerchantInfo getData() {
        return data;
    }

    public void setData(MineMerchantInfo data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class of MineMerchantBean, so instances need an enclosing bean,
     * as bean.new MineMerchantInfo(). Like AdvInfo, it implements Serializable.
     */
    public class MineMerchantInfo implements Serializable {

        public String headimg;
        public String user_name;
        public String satisfied;
        public int star;
        public String service_order;
        public String wait_order;
        /**
         * Money, order counts and the satisfied value are stored as strings, so they hold exactly
         * the text set and need parsing before any arithmetic; star is the only numeric field in
         * this group.
         */
        public String money;
        public String wait_money;
        public String account;
        public String order_count;
        public String rongtoken;
        public String wait_pj;
        public String wx;
        public String zfb;
        /**
         * Null until setAdv is called; because it is private, code outside the bean reads it only
         * via getAdv.
         */
        private AdvInfo adv;

        /**
         * These int flags and counters default to 0 when never set, and callers cannot tell that
         * apart from an explicit 0.
         */
        private int is_shop_pass;
        private int beReal;
        private int shop_order;
        private int user_order;
        private int user_news;
        private String mobile_phone;
        /**
         * login_type is public while its neighbours are private, so it can be read or written both
         * directly and through its accessors.
         */
        public String login_type;
        private String user_recommend_code;


        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getRongtoken() {
            return rongtoken;
        }

        public void setRongtoken(String rongtoken) {
            this.rongtoken = rongtoken;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getService_order() {
            return service_order;
        }

        public void setService_order(String service_order) {
            this.service_order = service_order;
        }

        public String getWait_order() {
            return wait_order;
        }

        public void setWait_order(String wait_order) {
            this.wait_order = wait_order;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getWait_money() {
            return wait_money;
        }

        public void setWait_money(String wait_money) {
            this.wait_money = wait_money;
        }

        public String getWait_pj() {
            return wait_pj;
        }

        public void setWait_pj(String wait_pj) {
            this.wait_pj = wait_pj;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getZfb() {
            return zfb;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        /**
         * Reports only service_order, wait_order, money and wait_money, each quoted; a null field
         * prints as the text null, so an unset money gives money='null'. Other fields, including
         * the nested adv, are left out.
         */
        @Override
        public String toString() {
            return "MineMerchantInfo{" +
                    "service_order='" + service_order + '\'' +
                    ", wait_order='" + wait_order + '\'' +
                    ", money='" + money + '\'' +
                    ", wait_money='" + wait_money + '\'' +
                    '}';
        }

        public int getIs_shop_pass() {
            return is_shop_pass;
        }

        public void setIs_shop_pass(int is_shop_pass) {
            this.is_shop_pass = is_shop_pass;
        }

        public int getShop_order() {
            return shop_order;
        }

        public void setShop_order(int shop_order) {
            this.shop_order = shop_order;
        }

        public int getUser_order() {
            return user_order;
        }

        public void setUser_order(int user_order) {
            this.user_order = user_order;
        }

        public int getUser_news() {
            return user_news;
        }

        public void setUser_news(int user_news) {
            this.user_news = user_news;
        }

        public int getBeReal() {
            return beReal;
        }

        public void setBeReal(int beReal) {
            this.beReal = beReal;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        /**
         * Returns the same AdvInfo object held here, so changes made through it show up in this
         * info.
         */
        public AdvInfo getAdv() {
            return adv;
        }

        public void setAdv(AdvInfo adv) {
            this.adv = adv;
        }

        public String getUser_recommend_code() {
            return user_recommend_code;
        }

        public void setUser_recommend_code(String user_recommend_code) {
            this.user_recommend_code = user_recommend_code;
        }
    }

    /**
     * Another non-static inner class of MineMerchantBean, not of MineMerchantInfo, so it is
     * created as bean.new AdvInfo() and any bean can supply one to setAdv. Serializing it also
     * writes the enclosing bean through its hidden outer reference.
     */
    public class AdvInfo implements Serializable {
        /**
         * banner_type is an int and so reads 0 when unset; the other three fields are strings and
         * read null.
         */
        private int banner_type;
        private String adv_id;
        private String image;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
