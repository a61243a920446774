/*
 * Models a list of category records, each a FreshCategoryInfo bundling id and name strings, two
 * single advertisement objects and three lists. The three lists are image-and-url banners, goods
 * entries and a second goods list held as rec_goods. The outer bean carries an integer code, a
 * message string and the category list, under the field name datas. All fields are public with
 * pass-through getters and setters, so both routes share the same objects, and nothing is
 * validated or copied. Every nested type is a non-static inner class, so each must be built from
 * an existing FreshFoodBean and holds a reference to it, which Java serialization also writes.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no constructor, so code starts at 0 and datas and msg start at null.
 */
public class FreshFoodBean implements Serializable{


    public int code;
    /**
     * Named datas, not data as in the other beans in this package, so any code that reads these
     * types by field name has to use this spelling.
     */
    public ArrayList<FreshCategoryInfo> datas;
    public String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the caller's list reference unchanged, so passing null makes getDatas return null,
     * and later changes to the list show here.
     */
    public void setDatas(ArrayList<FreshCategoryInfo> datas) {
        this.datas = datas;
    }

    public ArrayList<FreshCategoryInfo> getDatas() {
        return datas;
    }

    /**
     * The element type of datas; it is created through an outer instance, for example bean.new
     * FreshCategoryInfo().
     */
    public class FreshCategoryInfo implements Serializable{

        public String cat_id;
        public String cat_name;
        public String haoban;
        /**
         * adv and adv_public use two separate types with identical img and url string pairs. An
         * object of one type cannot be placed in the other field without copying its two strings.
         */
        public FoodCategoryAdvInfo adv;
        public FoodCategoryAdvPublicInfo adv_public;
        /**
         * Banner entries reuse FoodCategoryInfo, which holds only an image string and a url
         * string.
         */
        public ArrayList<FoodCategoryInfo> banner;
        /**
         * goods and rec_goods differ in type: FoodCategoryGoodsInfo adds the isOpen and
         * SimpleCount fields, which FoodCategoryRecInfo lacks.
         */
        public ArrayList<FoodCategoryGoodsInfo> goods;
        public ArrayList<FoodCategoryRecInfo> rec_goods;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getHaoban() {
            return haoban;
        }

        public FoodCategoryAdvInfo getAdv() {
            return adv;
        }

        public FoodCategoryAdvPublicInfo getAdv_public() {
            return adv_public;
        }

        public ArrayList<FoodCategoryInfo> getBanner() {
            return banner;
        }

        public ArrayList<FoodCategoryGoodsInfo> getGoods() {
            return goods;
        }

        public ArrayList<FoodCategoryRecInfo> getRec_goods() {
            return rec_goods;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setHaoban(String haoban) {
            this.haoban = haoban;
        }

        public void setAdv(FoodCategoryAdvInfo adv) {
            this.adv = adv;
        }

        public void setAdv_public(FoodCategoryAdvPublicInfo adv_public) {
            this.adv_public = adv_public;
        }

        public void setBanner(
                ArrayList<FoodCategoryInfo> banner) {
            this.banner = banner;
        }

        public void setGoods(ArrayList<FoodCategoryGoodsInfo> goods) {
            this.goods = goods;
        }

        public void setRec_goods(ArrayList<FoodCategoryRecInfo> rec_goods) {
            this.rec_goods = rec_goods;
        }
    }

    /**
     * Repeats FreshCategoryInfo field for field and uses the same nested types, but it is a
     * separate class. A list typed for one cannot hold the other, and edits to one class's fields
     * do not carry over to the other.
     */
    public class FreshCategoryFruitInfo implements Serializable {

        public String cat_id;
        public String cat_name;
        public String haoban;
        public FoodCategoryAdvInfo adv;
        public FoodCategoryAdvPublicInfo adv_public;
        public ArrayList<FoodCategoryInfo> banner;
        public ArrayList<FoodCategoryGoodsInfo> goods;
        public ArrayList<FoodCategoryRecInfo> rec_goods;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getHaoban() {
            return haoban;
        }

        public FoodCategoryAdvInfo getAdv() {
            return adv;
        }

        public FoodCategoryAdvPublicInfo getAdv_public() {
            return adv_public;
        }

        public ArrayList<FoodCategoryInfo> getBanner() {
            return banner;
        }

        public ArrayList<FoodCategoryGoodsInfo> getGoods() {
            return goods;
        }

        public ArrayList<FoodCategoryRecInfo> getRec_goods() {
            return rec_goods;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setHaoban(String haoban) {
            this.haoban = haoban;
        }

        public void setAdv(FoodCategoryAdvInfo adv) {
            this.adv = adv;
        }

        public void setAdv_public(FoodCategoryAdvPublicInfo adv_public) {
            this.adv_public = adv_public;
        }

        public void setBanner(
                ArrayList<FoodCategoryInfo> banner) {
            this.banner = banner;
        }

        public void setGoods(ArrayList<FoodCategoryGoodsInfo> goods) {
            this.goods = goods;
        }

        public void setRec_goods(ArrayList<FoodCategoryRecInfo> rec_goods) {
            this.rec_goods = rec_goods;
        }
    }

    /**
     * An image and url pair used for banner entries; both strings start null.
     */
    public class FoodCategoryInfo implements Serializable {

        public String image;
        public String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds two strings with no format check, so any value, including null, is kept as given.
     */
    public class FoodCategoryAdvPublicInfo implements Serializable{

        public String adv_img;
        public String adv_url;

        public String getAdv_img() {
            return adv_img;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public void setAdv_img(String adv_img) {
            this.adv_img = adv_img;
        }

        public void setAdv_url(String adv_url) {
            this.adv_url = adv_url;
        }
    }

    /**
     * Has the same shape as FoodCategoryAdvPublicInfo but is kept as a distinct type, so code
     * handling both must name each type.
     */
    public class FoodCategoryAdvInfo implements Serializable{

        public String adv_img;
        public String adv_url;

        public String getAdv_img() {
            return adv_img;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public void setAdv_img(String adv_img) {
            this.adv_img = adv_img;
        }

        public void setAdv_url(String adv_url) {
            this.adv_url = adv_url;
        }
    }

    /**
     * A goods entry of a category; beyond the fields it shares with FoodCategoryRecInfo, it
     * carries one boolean and one extra int.
     */
    public class FoodCategoryGoodsInfo implements Serializable{

        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_spec;
        public String goods_desc;
        /**
         * The price stays a String here; no parsing or check happens in this class, so callers
         * must convert it before summing or comparing.
         */
        public String price;
        public int is_setup;
        public int is_sellout;
        public int shopCount;
        /**
         * The field is named isOpen and pairs with isOpen() and setOpen(). Bean-property tools
         * therefore see a property named open, while field-based access sees isOpen.
         */
        public boolean isOpen;
        /**
         * The name starts with an upper-case letter. getSimpleCount and setSimpleCount map it to
         * the bean property simpleCount, which differs from the field name.
         */
        public int SimpleCount;
        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_setup() {
            return is_setup;
        }

        public int getIs_sellout() {
            return is_sellout;
        }

        public int getShopCount() {
            return shopCount;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public int getSimpleCount() {
            return SimpleCount;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIs_setup(int is_setup) {
            this.is_setup = is_setup;
        }

        public void setIs_sellout(int is_sellout) {
            this.is_sellout = is_sellout;
        }

        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }

        /**
         * The parameter open is written to the field isOpen; the value is false, the boolean
         * default, until this is called.
         */
        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setSimpleCount(int simpleCount) {
            SimpleCount = simpleCount;
        }
    }

    /**
     * A recommended-goods entry with only the nine shared fields and no isOpen or SimpleCount, so
     * code that needs those two values cannot store them on these entries.
     */
    public class FoodCategoryRecInfo implements Serializable{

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

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_setup() {
            return is_setup;
        }

        public int getIs_sellout() {
            return is_sellout;
        }

        public int getShopCount() {
            return shopCount;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIs_setup(int is_setup) {
            this.is_setup = is_setup;
        }

        public void setIs_sellout(int is_sellout) {
            this.is_sellout = is_sellout;
        }

        /**
         * Assigns the value as given; the int default of 0 applies until this is called.
         */
        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }
    }
}
