/*
 * Models a list of fresh-food categories, held in datas with no code or msg wrapper. Each category
 * has a name, two advert objects and two goods lists. Every nested class implements Serializable
 * because serializing the outer object walks the whole tree, and one non-serializable node would
 * make it fail.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fresh-food categories as reloaded on refresh; same shape as FreshFoodBean.
 */
public class FreshReFreshBean implements Serializable {
    /**
     * This list is the only field, so a missing list leaves a null datas rather than an empty one.
     */
    public ArrayList<FreshCategoryInfo> datas;

    public static class FreshCategoryInfo implements Serializable {
        public String cat_name;
        public FoodCategoryAdvInfo adv;
        /**
         * adv and adv_public have two separate types with the same adv_img and adv_url fields, so
         * one cannot be assigned to the other.
         */
        public FoodCategoryAdvPublicInfo adv_public;
        /**
         * goods and rec_goods are separate lists with their own element types, although both types
         * have the same fields.
         */
        public ArrayList<FoodCategoryGoodsInfo> goods;
        public ArrayList<FoodCategoryRecInfo> rec_goods;

        public String getCat_name() {
            return cat_name;
        }

        public FoodCategoryAdvInfo getAdv() {
            return adv;
        }

        public FoodCategoryAdvPublicInfo getAdv_public() {
            return adv_public;
        }

        public ArrayList<FoodCategoryGoodsInfo> getGoods() {
            return goods;
        }

        public ArrayList<FoodCategoryRecInfo> getRec_goods() {
            return rec_goods;
        }
    }

    public static class FoodCategoryAdvInfo implements Serializable {
        public String adv_img;
        public String adv_url;

        public String getAdv_img() {
            return adv_img;
        }

        public String getAdv_url() {
            return adv_url;
        }
    }

    public static class FoodCategoryAdvPublicInfo implements Serializable {
        public String adv_img;
        public String adv_url;

        public String getAdv_img() {
            return adv_img;
        }

        public String getAdv_url() {
            return adv_url;
        }
    }

    /**
     * price is text here, unlike FreshSearchInfo's double goods_price.
     */
    public static class FoodCategoryGoodsInfo implements Serializable {
        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_desc;
        public String price;
        /**
         * is_sellout and is_setup are plain ints; a missing key leaves them at 0.
         */
        public int is_sellout;
        public int is_setup;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_sellout() {
            return is_sellout;
        }

        public int getIs_setup() {
            return is_setup;
        }
    }

    /**
     * Field for field this matches FoodCategoryGoodsInfo, but the two types are distinct, so a
     * list of one cannot hold the other.
     */
    public static class FoodCategoryRecInfo implements Serializable {
        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_desc;
        public String price;
        public int is_sellout;
        public int is_setup;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_sellout() {
            return is_sellout;
        }

        public int getIs_setup() {
            return is_setup;
        }
    }
}
