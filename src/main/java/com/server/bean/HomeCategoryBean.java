/*
 * Holds a response with an int code and one HomeInfo payload that groups a top category, a list of
 * child categories, a list of service entries and a list of banners. Gson maps fields by name, so
 * the JSON keys are top, child, list and banner, whatever the accessor names say. All nested types
 * are inner (non-static) classes, so creating one in code needs an enclosing instance, and TopInfo
 * in turn needs a HomeInfo. Accessors only store and return references.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeCategoryBean implements Serializable {

    /**
     * 0 when absent.
     */
    public int code;
    /**
     * A single object, not a list, and null when absent.
     */
    public HomeInfo data;

    public int getCode() {
        return code;
    }

    public HomeInfo getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(HomeInfo data) {
        this.data = data;
    }

    public class HomeInfo {

        public TopInfo top;
        public List<HomeChild> child;
        /**
         * Named list while its accessors are getService_user and setService_user; Gson reads the
         * key list, so renaming this field changes the key that is expected.
         */
        public List<ServerUserInfo> list;

        public List<CategryBannerInfo> banner;

        public List<CategryBannerInfo> getBanner() {
            return banner;
        }

        public void setBanner(List<CategryBannerInfo> banner) {
            this.banner = banner;
        }

        /**
         * Prints top and child only, leaving out list and banner; TopInfo has no toString of its
         * own, so it prints as class name and hash code.
         */
        @Override
        public String toString() {
            return "HomeInfo{" +
                    "top=" + top +
                    ", child=" + child +
                    '}';
        }

        public TopInfo getTop() {
            return top;
        }

        public List<HomeChild> getChild() {
            return child;
        }

        /**
         * Returns the field list; the getter name does not match the field name.
         */
        public List<ServerUserInfo> getService_user() {
            return list;
        }

        public void setTop(TopInfo top) {
            this.top = top;
        }

        public void setChild(List<HomeChild> child) {
            this.child = child;
        }

        public void setService_user(List<ServerUserInfo> list) {
            this.list = list;
        }

        /**
         * Nested inside HomeInfo and not static, so a TopInfo needs a HomeInfo instance when built
         * in code.
         */
        public class TopInfo {
            public String cat_name;
            public String cat_icon;

            public String getCat_name() {
                return cat_name;
            }

            public String getCat_icon() {
                return cat_icon;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public void setCat_icon(String cat_icon) {
                this.cat_icon = cat_icon;
            }
        }
    }

    /**
     * Its is_fixed, fixed_money and is_real values are strings, so callers compare and parse the
     * text themselves.
     */
    public class HomeChild {

        public String cat_id;
        public String cat_name;
        public String cat_icon;
        public String is_fixed;
        public String fixed_money;
        public String is_real;
        public String cat_icon_select;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_icon() {
            return cat_icon;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getFixed_money() {
            return fixed_money;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getCat_icon_select() {
            return cat_icon_select;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCat_icon(String cat_icon) {
            this.cat_icon = cat_icon;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setFixed_money(String fixed_money) {
            this.fixed_money = fixed_money;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public void setCat_icon_select(String cat_icon_select) {
            this.cat_icon_select = cat_icon_select;
        }

        /**
         * Leaves out is_real and cat_icon_select; a null field prints as the text null inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "HomeChild{" +
                    "cat_id='" + cat_id + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", cat_icon='" + cat_icon + '\'' +
                    ", is_fixed='" + is_fixed + '\'' +
                    ", fixed_money='" + fixed_money + '\'' +
                    '}';
        }
    }

    public class ServerUserInfo implements Serializable {
        /**
         * A double, unlike the string km in HaoBanXuanInfo, and private while its neighbours are
         * public; a missing value reads as 0.0.
         */
        private double km;
        public String image;
        public String is_shop;
        /**
         * A string, so any rating must be parsed by the caller.
         */
        public String satisfied;
        public String service_id;
        public String service_name;
        public String service_price;
        public String service_spec;
        public String shop_name;
        public String su_id;

        public String getImage() {
            return image;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public double getKm() {
            return km;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public String getService_id() {
            return service_id;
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

        public String getShop_name() {
            return shop_name;
        }

        public String getSu_id() {
            return su_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setKm(double km) {
            this.km = km;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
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

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }
    }

    /**
     * 轮播图
     */
    public class CategryBannerInfo implements Serializable {
        /**
         * image and url are public, while banner_type and adv_id are private and reached only
         * through accessors.
         */
        public String image;
        public String url;
        /**
         * Primitive int, so an absent type reads as 0.
         */
        private int banner_type;
        private String adv_id;

        public String getAdv_id() {
            return adv_id;
        }

        public int getBanner_type() {
            return banner_type;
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

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same three int counters and super mapping as HaoBanXuanMedal, each defaulting to 0.
     */
    public class ServerMedalInfo implements Serializable {

        public int modelServer;

        public int serviceStar;
        /**
         * Maps the JSON key super, a Java keyword, onto super1.
         */
        @SerializedName("super")
        public int super1;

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
    }
}
