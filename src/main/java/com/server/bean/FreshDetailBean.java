/*
 * Holds one goods record as plain mutable data: an integer code and a message string sit beside a
 * single FreshDetailInfo payload. That payload carries two lists of strings, a list of
 * FreshDetailRecommendInfo entries and one FreshDetailDetailInfo. Every field is public, and each
 * getter and setter reads or assigns its field directly with no checks, copies or derived values,
 * so both routes reach the same state. The three nested classes are non-static, so each instance
 * must be created through an enclosing FreshDetailBean and keeps a reference to it. Java
 * serialization of a nested object therefore also writes that enclosing bean, which is why the
 * outer class is Serializable too.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No constructor is declared, so a new bean starts with code 0 and with msg and data null until
 * they are set. No serialVersionUID is declared either, so Java derives one from the class shape,
 * and adding or removing fields changes it.
 */
public class FreshDetailBean implements Serializable {

    /**
     * Defaults to 0 when never set; this class gives no value of it any special handling.
     */
    public int code;
    public String msg;
    /**
     * A single object payload, unlike FreshOrderStateBean and FreshFoodBean, whose payloads are
     * lists; it stays null until setData is called.
     */
    public FreshDetailInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FreshDetailInfo getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference as is, so a null argument clears the payload, and later edits to
     * the passed object show through getData.
     */
    public void setData(FreshDetailInfo data) {
        this.data = data;
    }

    /**
     * Non-static, so it is created with an expression such as bean.new FreshDetailInfo(), which
     * requires an existing FreshDetailBean instance.
     */
    public class FreshDetailInfo implements Serializable{

        public String goods_id;
        public String goods_name;
        public String goods_cat;
        /**
         * The list stays null until assigned, and nothing here checks its size or its elements, so
         * an empty list and a null list are both possible.
         */
        public ArrayList<String> goods_images;
        public String goods_desc;
        public String goods_weight;
        public String goods_spec;
        public String goods_pack;
        public String goods_storage;
        public String goods_expiration;
        public ArrayList<String> goods_content;
        public String eater_headimg;
        public String eater_name;
        public String eater_desc;
        public String eater_view;
        /**
         * Holds several recommendation entries, each a FreshDetailRecommendInfo with the same nine
         * fields as FreshDetailDetailInfo.
         */
        public ArrayList<FreshDetailRecommendInfo> recommend;
        /**
         * Holds exactly one object rather than a list, even though its type has the same fields as
         * a recommendation entry. The two types are distinct, so a value of one cannot be assigned
         * where the other is expected without copying its fields.
         */
        public FreshDetailDetailInfo details;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cat() {
            return goods_cat;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_pack() {
            return goods_pack;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public String getGoods_expiration() {
            return goods_expiration;
        }

        public String getEater_headimg() {
            return eater_headimg;
        }

        public String getEater_name() {
            return eater_name;
        }

        public String getEater_desc() {
            return eater_desc;
        }

        public String getEater_view() {
            return eater_view;
        }

        public ArrayList<FreshDetailRecommendInfo> getRecommend() {
            return recommend;
        }

        public FreshDetailDetailInfo getDetails() {
            return details;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_cat(String goods_cat) {
            this.goods_cat = goods_cat;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_pack(String goods_pack) {
            this.goods_pack = goods_pack;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public void setGoods_expiration(String goods_expiration) {
            this.goods_expiration = goods_expiration;
        }

        public void setEater_headimg(String eater_headimg) {
            this.eater_headimg = eater_headimg;
        }

        public void setEater_name(String eater_name) {
            this.eater_name = eater_name;
        }

        public void setEater_desc(String eater_desc) {
            this.eater_desc = eater_desc;
        }

        public void setEater_view(String eater_view) {
            this.eater_view = eater_view;
        }

        /**
         * Keeps the caller's list object, since nothing here copies it, so adding or removing
         * entries through the caller's reference changes what getRecommend returns.
         */
        public void setRecommend(ArrayList<FreshDetailRecommendInfo> recommend) {
            this.recommend = recommend;
        }

        public void setDetails(FreshDetailDetailInfo details) {
            this.details = details;
        }

        /**
         * Returns the stored list itself, so edits made through the returned reference alter this
         * object's state.
         */
        public ArrayList<String> getGoods_images() {
            return goods_images;
        }

        public void setGoods_images(ArrayList<String> goods_images) {
            this.goods_images = goods_images;
        }

        public ArrayList<String> getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(ArrayList<String> goods_content) {
            this.goods_content = goods_content;
        }
    }

    /**
     * Has the same nine fields as FreshDetailRecommendInfo. price is kept as a String, so any
     * arithmetic on it needs parsing by the caller.
     */
    public class FreshDetailDetailInfo implements Serializable {

        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_spec;
        public String goods_desc;
        public String price;
        /**
         * The three int fields start at 0 when unset, and no range is enforced on any of them.
         */
        public int is_setup;
        public int is_sellout;
        public int shopCount;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIs_setup() {
            return is_setup;
        }

        public void setIs_setup(int is_setup) {
            this.is_setup = is_setup;
        }

        public int getIs_sellout() {
            return is_sellout;
        }

        public void setIs_sellout(int is_sellout) {
            this.is_sellout = is_sellout;
        }

        public int getShopCount() {
            return shopCount;
        }

        /**
         * Assigns without bounds checks, so a negative value is stored as given.
         */
        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }
    }

    /**
     * The element type of FreshDetailInfo.recommend; like the other nested types, it needs an
     * enclosing FreshDetailBean before it can be constructed.
     */
    public class FreshDetailRecommendInfo implements Serializable{

        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_spec;
        public String goods_desc;
        public String price;
        public int is_setup;
        public int is_sellout;
        public int shopCount;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIs_setup() {
            return is_setup;
        }

        public void setIs_setup(int is_setup) {
            this.is_setup = is_setup;
        }

        public int getIs_sellout() {
            return is_sellout;
        }

        public void setIs_sellout(int is_sellout) {
            this.is_sellout = is_sellout;
        }

        public int getShopCount() {
            return shopCount;
        }

        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }
    }
}
