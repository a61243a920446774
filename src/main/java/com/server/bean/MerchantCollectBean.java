/*
 * Holds a list response of shop summary records: code, msg and an ArrayList of DataBean entries,
 * each with ids, a shop name, two image strings, an is_shop flag, a text satisfied value and an
 * integer serviceCount. Unlike LineTiYanBean, Login and MerChantShopBean, neither class here
 * implements Serializable. Writing one with ObjectOutputStream throws NotSerializableException.
 */
package com.server.bean;

import java.util.ArrayList;

public class MerchantCollectBean {

    private int code;
    private String msg;
    /**
     * data is declared as ArrayList, so setData accepts only that type. It is null, not empty,
     * until set.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it affect this bean.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is static, so entries carry no reference to the enclosing MerchantCollectBean and
     * can be built with new DataBean().
     */
    public static class DataBean {

        private String su_id;
        private String user_id;
        private String shop_name;
        /**
         * image and shop_image are separate strings filled independently. Nothing here keeps them
         * consistent.
         */
        private String image;
        private String is_shop;
        private String satisfied;
        /**
         * serviceCount is an int that reads 0 when never set, while satisfied stays text and needs
         * parsing for numeric use.
         */
        private int serviceCount;
        private String shop_image;

        public String getSu_id() {
            return su_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getImage() {
            return image;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public String getShop_image() {
            return shop_image;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }
    }
}
