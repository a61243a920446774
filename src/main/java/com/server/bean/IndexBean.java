/*
 * Models a home screen response: a top-level banner list, an integer code, a message and a list of
 * HomeDataInfo entries, each grouping banners, star entries, category entries, brand entries,
 * adverts and roll text items. Every nested type is a non-static inner class implementing
 * Serializable, so each instance belongs to an enclosing IndexBean and the whole tree can be
 * serialized together. Gson's SerializedName is used once, to map a JSON key that is a Java
 * keyword onto a legal field name. Half of the nested types override toString with a chosen subset
 * of fields. No field is initialized, so lists stay null until set.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexBean implements Serializable {

    /**
     * Separate from the banner list inside each HomeDataInfo; both hold BannerInfo, and the code
     * never copies one into the other.
     */
    public ArrayList<BannerInfo> banner;
    /**
     * Primitive int, so it reads 0 until set.
     */
    public int code;
    public List<HomeDataInfo> datas;
    /**
     * An int field that happens to be named getMsg, distinct from the String msg; its accessors
     * are getGetMsg and setGetMsg.
     */
    public int getMsg;
    public String msg;

    public ArrayList<BannerInfo> getBanner() {
        return banner;
    }

    public int getCode() {
        return code;
    }

    public List<HomeDataInfo> getDatas() {
        return datas;
    }

    /**
     * Returns the int field getMsg, not the message text.
     */
    public int getGetMsg() {
        return getMsg;
    }

    /**
     * Returns the String msg; bean tools see this method as the accessor of a property named msg,
     * while the int field is reached through getGetMsg.
     */
    public String getMsg() {
        return msg;
    }

    public void setBanner(ArrayList<BannerInfo> banner) {
        this.banner = banner;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(List<HomeDataInfo> datas) {
        this.datas = datas;
    }

    public void setGetMsg(int getMsg) {
        this.getMsg = getMsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    //首页数据对应的bean类
    public class HomeDataInfo implements Serializable{
        /**
         * Belongs to one HomeDataInfo entry, so each entry can carry its own banners apart from
         * IndexBean's top-level list.
         */
        public ArrayList<BannerInfo> banner;
        public ArrayList<StarInfo> star;

        public ArrayList<CategoryBean> navCategory;
        /**
         * Typed as List, like adved, while banner, star, navCategory and roll_list are ArrayList,
         * so only setBrand and setAdved accept any List implementation.
         */
        public List<PinPaiInfo> brand;
        public List<AdvedInfo> adved;

        /**
         * Holds RollInfo items and stays null until setRoll_list is called.
         */
        public ArrayList<RollInfo> roll_list;


        public ArrayList<BannerInfo> getBanner() {
            return banner;
        }

        public ArrayList<StarInfo> getStar() {
            return star;
        }

        public List<AdvedInfo> getAdved() {
            return adved;
        }

        public List<PinPaiInfo> getBrand() {
            return brand;
        }

        public ArrayList<RollInfo> getRoll_list() {
            return roll_list;
        }

        public ArrayList<CategoryBean> getNavCategory() {
            return navCategory;
        }

        public void setAdved(List<AdvedInfo> adved) {
            this.adved = adved;
        }

        public void setBanner(ArrayList<BannerInfo> banner) {
            this.banner = banner;
        }

        public void setBrand(List<PinPaiInfo> brand) {
            this.brand = brand;
        }

        public void setNavCategory(ArrayList<CategoryBean> navCategory) {
            this.navCategory = navCategory;
        }

        public void setRoll_list(ArrayList<RollInfo> roll_list) {
            this.roll_list = roll_list;
        }

        public void setStar(ArrayList<StarInfo> star) {
            this.star = star;
        }
    }
   //轮播图
    public class BannerInfo implements Serializable{

        /**
         * url and image are public, adv_id is private, so adv_id is reachable only through
         * getAdv_id and setAdv_id.
         */
        public String url;
        public String image;
        private String adv_id;

        public String getAdv_id() {
            return adv_id;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints url and image only; adv_id is left out, so two banners differing only in adv_id
         * log the same text, and a null url or image prints as null.
         */
        @Override
        public String toString() {
            return "BannerInfo{" +
                    "url='" + url + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }
    //滚动文字
    public class RollInfo implements Serializable{

        /**
         * Public and private fields are mixed: shop_name, su_id and is_order can be reached only
         * through their accessors.
         */
        public String cat_name;
        public String user_name;
        public String de_cat;
        private String shop_name;
        private String su_id;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int is_order;
        /**
         * A double, unlike the String prices in ServicePriceInfo, so it can be used in arithmetic
         * directly but is subject to binary rounding, for example 0.1 is not stored exactly.
         */
        public double bigprice;
        public String headimg;

        public double getBigprice() {
            return bigprice;
        }

        public String getCat_name() {
            return cat_name;
        }

        public int getIs_order() {
            return is_order;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getDe_cat() {
            return de_cat;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setBigprice(double bigprice) {
            this.bigprice = bigprice;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setDe_cat(String de_cat) {
            this.de_cat = de_cat;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Prints only de_cat, bigprice, user_name and cat_name; shop_name, su_id, is_order and
         * headimg are left out.
         */
        @Override
        public String toString() {
            return "RollInfo{" +
                    "de_cat='" + de_cat + '\'' +
                    ", bigprice=" + bigprice +
                    ", user_name='" + user_name + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    '}';
        }
    }
    //星标商家
    public class StarInfo implements Serializable{

        public String user_id;
        public String su_id;
        public String headimg;
        public String user_name;
        public String su_address;
        /**
         * A String here, while StarShangJiaInfo keeps star as a float, so moving a value between
         * the two needs parsing.
         */
        public String star;
        /**
         * A list of names, unlike the single String cat_name in the other nested types.
         */
        public ArrayList<String> cat_name;
        public String topCat_name; //用来主标题分类
        public String topCat_id;
        /**
         * Each StarInfo carries its own list, giving the chain HomeDataInfo to StarInfo to
         * StarShangJiaInfo, which in turn holds one MedalInfo and one ServicePriceInfo.
         */
        public ArrayList<StarShangJiaInfo> su_info;

        public String getUser_id() {
            return user_id;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getStar() {
            return star;
        }

        public ArrayList<String> getCat_name() {
            return cat_name;
        }

        public ArrayList<StarShangJiaInfo> getSu_info() {
            return su_info;
        }

        public String getTopCat_name() {
            return topCat_name;
        }

        public String getTopCat_id() {
            return topCat_id;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setCat_name(ArrayList<String> cat_name) {
            this.cat_name = cat_name;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_info(ArrayList<StarShangJiaInfo> su_info) {
            this.su_info = su_info;
        }

        public void setTopCat_name(String topCat_name) {
            this.topCat_name = topCat_name;
        }

        public void setTopCat_id(String topCat_id) {
            this.topCat_id = topCat_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Prints every field; cat_name and su_info go through ArrayList.toString, so each
         * StarShangJiaInfo in su_info appears in its own shorter form.
         */
        @Override
        public String toString() {
            return "StarInfo{" +
                    "user_id='" + user_id + '\'' +
                    ", su_id='" + su_id + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", su_address='" + su_address + '\'' +
                    ", star='" + star + '\'' +
                    ", cat_name=" + cat_name +
                    ", topCat_name='" + topCat_name + '\'' +
                    ", topCat_id='" + topCat_id + '\'' +
                    ", su_info=" + su_info +
                    '}';
        }
    }
    //星标商家信息
    public class StarShangJiaInfo implements Serializable{

        public String image;
        public String su_id;
        public String cat_id;
        /**
         * A single object, like service_prices below, not a list: one MedalInfo per entry.
         */
        public MedalInfo medal;
        public String cat_name;
        public String user_id;
        public ServicePriceInfo service_prices;
        public String user_name;
        /**
         * A String rather than a boolean, so callers compare text to test it.
         */
        public String is_shop;
        /**
         * Primitive float, so it reads 0.0 when never set.
         */
        public float star;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getImage() {
            return image;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public MedalInfo getMedal() {
            return medal;
        }

        public ServicePriceInfo getService_prices() {
            return service_prices;
        }

        public float getStar() {
            return star;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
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

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setMedal(MedalInfo medal) {
            this.medal = medal;
        }

        public void setService_prices(ServicePriceInfo service_prices) {
            this.service_prices = service_prices;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Leaves out service_prices and is_shop; medal is printed through MedalInfo.toString.
         */
        @Override
        public String toString() {
            return "StarShangJiaInfo{" +
                    "su_id='" + su_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", medal=" + medal +
                    ", star=" + star +
                    ", cat_id='" + cat_id + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }
    //勋章信息
    public class MedalInfo implements Serializable{

        /**
         * super is a Java keyword and cannot name a field, so Gson binds the JSON key super to
         * super1 when reading and writes super1 back under that key.
         */
        @SerializedName("super")
        public int super1;
        /**
         * Primitive ints, so a missing JSON value reads as 0, the same as an explicit 0.
         */
        public int serviceStar;
        public int modelServer;

        public int getModelServer() {
            return modelServer;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public int getSuper1() {
            return super1;
        }

        public void setModelServer(int modelServer) {
            this.modelServer = modelServer;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }

        public void setSuper1(int super1) {
            this.super1 = super1;
        }

        /**
         * Prints super1 under its Java name rather than under the JSON key super.
         */
        @Override
        public String toString() {
            return "MedalInfo{" +
                    "serviceStar=" + serviceStar +
                    ", modelServer=" + modelServer +
                    ", super1=" + super1 +
                    '}';
        }
    }
    //星标的发布的服务
    public class ServicePriceInfo implements Serializable{

        /**
         * All four values are Strings, the price included, so amounts are kept as text exactly as
         * received.
         */
        public String cat_name;
        public String service_name;
        public String service_spec;
        public String service_price;

        public String getCat_name() {
            return cat_name;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }
    }
    //品牌商家
    public class PinPaiInfo implements Serializable{

        /**
         * All fields are private, unlike BannerInfo, so they are reached only through the
         * accessors or through reflection-based tools.
         */
        private String adv_id;
        private String image;
        private String adv_name;
        private String url;

        public String getAdv_id() {
            return adv_id;
        }

        public String getAdv_name() {
            return adv_name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public void setAdv_name(String adv_name) {
            this.adv_name = adv_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    //广告
    public class AdvedInfo implements Serializable{

        /**
         * Same three fields as BannerInfo but all private; the two types are separate classes and
         * not interchangeable despite the overlap.
         */
        private String adv_id;
        private String image;
        private String url;

        public String getAdv_id() {
            return adv_id;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    //广告
    public class AdvInfo implements Serializable{
        /**
         * Only url and image, with no adv_id, unlike BannerInfo and AdvedInfo.
         */
        public String url;
        public String image;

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
}
