/*
 * Wraps a response with an integer code, a message and one data object, which holds two lists:
 * goods entries with id, name, image and price, and service entries with category, user and price
 * fields. The nested types are non-static inner classes, so each instance is tied to an enclosing
 * HotRecommendBean, and every level is Serializable so the whole tree can be written out together.
 * Fields are public and also have getters and setters, so they can be read either way.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class HotRecommendBean implements Serializable{

    /**
     * Primitive int, so it reads 0 until set and an unset code looks like a real 0.
     */
    public int code;
    public HotRecommendInfo data;
    public String msg;

    public int getCode() {
        return code;
    }

    public HotRecommendInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(HotRecommendInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static, so outside HotRecommendBean an instance has to be built from an outer object, as
     * in outer.new HotRecommendInfo().
     */
    public class HotRecommendInfo implements Serializable{

        /**
         * Neither list is created here, so both stay null until their setters run; iterating an
         * unset one throws NullPointerException.
         */
        public List<HotGoodsInfo> fresh_goods;  //鲜货
        public List<HotServiceInfo> service_goods; //服务

        public List<HotGoodsInfo> getFresh_goods() {
            return fresh_goods;
        }

        public List<HotServiceInfo> getService_goods() {
            return service_goods;
        }

        public void setFresh_goods(List<HotGoodsInfo> fresh_goods) {
            this.fresh_goods = fresh_goods;
        }

        public void setService_goods(List<HotServiceInfo> service_goods) {
            this.service_goods = service_goods;
        }
    }

    public class HotGoodsInfo implements Serializable{
        public String goods_id;
        public String goods_name;
        public String goods_image;
        /**
         * Held as a String, like service_price below, so the text is kept exactly as set and any
         * arithmetic needs parsing first.
         */
        public String price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Carries no price as a number and no name of its own; cat_name and service_price are the
     * readable values.
     */
    public class HotServiceInfo implements  Serializable{
        public String image;
        public String user_id;
        public String cat_id;
        public String cat_name;
        public String su_id;
        public String service_price;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getImage() {
            return image;
        }

        public String getService_price() {
            return service_price;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

}
