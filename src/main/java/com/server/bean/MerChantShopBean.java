/*
 * Models a shop detail response: code and msg around one DataBean that holds the shop's profile,
 * location, ratings and several lists of nested records (hot_service, recommend, discussList,
 * experience_service, activity_service and reward_log). The Gson SerializedName annotation on
 * MedalBean shows these classes are mapped with Gson, which by default fills each field from the
 * JSON key spelled exactly like its name. All nested classes are static except MerchantTiYanInfo,
 * an inner class of DataBean. Every class here is Serializable, and the methods only get and set
 * fields.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Until it is filled, code is 0 and msg and data are null. A missing data key therefore leaves
 * getData returning null, and callers must check before reading shop fields.
 */
public class MerChantShopBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it holds no reference to a MerChantShopBean. It can be created with
     * new DataBean() and serialized on its own, without dragging the envelope along.
     */
    public static class DataBean implements Serializable {

        private String user_id;
        private String shop_name;
        /**
         * mobile_phone is public while its neighbours are private. It can be changed directly as
         * well as through setMobile_phone, and both routes write the same field.
         */
        public String mobile_phone;
        private String shop_phone;
        private String shop_hours;
        private String shop_day;
        private String su_address;
        /**
         * su_lat and su_long are text, so any map or distance work must parse them with
         * Double.parseDouble or similar. A null or unparseable value is not caught here and
         * surfaces only when parsed.
         */
        private String su_lat;
        private String su_long;
        private String card_url;
        private String headimg;
        /**
         * shop_image is one String and shop_images a list, each filled from its own key. Nothing
         * here derives one from the other or keeps them in step.
         */
        private String shop_image;
        public List<String> shop_images;
        /**
         * This is null when the medal key is absent. A call such as getMedal().getSuperX()
         * therefore needs a null check on the medal first.
         */
        private MedalBean medal;
        /**
         * serviceCount and is_collect are ints that default to 0 when their key is missing.
         * discussCount is a String, so the counts on this bean use different types and need
         * different handling.
         */
        private int serviceCount;
        private int is_collect;
        private String discussCount;
        /**
         * star is a double here but an int in DiscussListBean. The shop's overall rating can hold
         * fractions such as 4.5, while each discussList entry holds whole numbers only.
         */
        private double star;
        private String satisfied;
        private String service_type;
        private String cat_name;
        private String shop_aptitude;
        /**
         * aptitudeImg is a list of strings kept separately from the single shop_aptitude String.
         * Either can be present without the other.
         */
        private List<String> aptitudeImg;
        private String advantage;
        private String su_id;
        private String su_state;
        private String is_shop;
        /**
         * is_shop_deposit is public like mobile_phone and shop_images, and it is text rather than
         * a boolean. Tests on it compare string values, and it may be null if the key is missing.
         */
        public String is_shop_deposit;
        /**
         * Each of these six lists is null, not empty, when its key is absent from the JSON. Loops
         * over them should guard against null first.
         */
        private List<HotServiceBean> hot_service;
        private List<RecommendBean> recommend;
        private List<DiscussListBean> discussList;
        /**
         * Elements here are MerchantTiYanInfo, the one nested type that is not static. Each
         * element therefore holds a reference to a DataBean.
         */
        private List<MerchantTiYanInfo> experience_service;
        private List<CuXiaoServiceBean> activity_service;
        private List<DaShangInfo> reward_log;

        public String getUser_id() {
            return user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_day() {
            return shop_day;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public String getSu_long() {
            return su_long;
        }

        public String getCard_url() {
            return card_url;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getShop_image() {
            return shop_image;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this DataBean. The list
         * accessors below behave the same way.
         */
        public List<String> getShop_images() {
            return shop_images;
        }

        public MedalBean getMedal() {
            return medal;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getDiscussCount() {
            return discussCount;
        }

        public double getStar() {
            return star;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public String getService_type() {
            return service_type;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getShop_aptitude() {
            return shop_aptitude;
        }

        public List<String> getAptitudeImg() {
            return aptitudeImg;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getSu_state() {
            return su_state;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public String getIs_shop_deposit() {
            return is_shop_deposit;
        }

        public List<HotServiceBean> getHot_service() {
            return hot_service;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public List<DiscussListBean> getDiscussList() {
            return discussList;
        }

        public List<MerchantTiYanInfo> getExperience_service() {
            return experience_service;
        }

        public List<CuXiaoServiceBean> getActivity_service() {
            return activity_service;
        }

        public List<DaShangInfo> getReward_log() {
            return reward_log;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public void setCard_url(String card_url) {
            this.card_url = card_url;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public void setShop_images(List<String> shop_images) {
            this.shop_images = shop_images;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setDiscussCount(String discussCount) {
            this.discussCount = discussCount;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setShop_aptitude(String shop_aptitude) {
            this.shop_aptitude = shop_aptitude;
        }

        public void setAptitudeImg(List<String> aptitudeImg) {
            this.aptitudeImg = aptitudeImg;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setSu_state(String su_state) {
            this.su_state = su_state;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setIs_shop_deposit(String is_shop_deposit) {
            this.is_shop_deposit = is_shop_deposit;
        }

        public void setHot_service(List<HotServiceBean> hot_service) {
            this.hot_service = hot_service;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public void setDiscussList(List<DiscussListBean> discussList) {
            this.discussList = discussList;
        }

        public void setExperience_service(List<MerchantTiYanInfo> experience_service) {
            this.experience_service = experience_service;
        }

        public void setActivity_service(List<CuXiaoServiceBean> activity_service) {
            this.activity_service = activity_service;
        }

        public void setReward_log(List<DaShangInfo> reward_log) {
            // The setters store the given reference as is. Passing a list and then changing it
            // changes what this bean reports.
            this.reward_log = reward_log;
        }

        /**
         * MedalBean holds three ints that stay 0 when their keys are missing.
         */
        public static class MedalBean implements Serializable {

            // JSON key "super" is a Java keyword, so it is mapped explicitly
            @SerializedName("super")
            private int superX;
            /**
             * serviceStar and modelServer carry no annotation, so they are read from keys spelled
             * exactly like these names. Only superX is remapped.
             */
            private int serviceStar;
            private int modelServer;

            public int getSuperX() {
                return superX;
            }

            public int getServiceStar() {
                return serviceStar;
            }

            public int getModelServer() {
                return modelServer;
            }

            public void setSuperX(int superX) {
                this.superX = superX;
            }

            public void setServiceStar(int serviceStar) {
                this.serviceStar = serviceStar;
            }

            public void setModelServer(int modelServer) {
                this.modelServer = modelServer;
            }
        }

        /**
         * DiscussListBean holds one discussList entry: text content, a whole-number star, the
         * writer's user_name and headimg, and an images list that is null when absent.
         */
        public static class DiscussListBean implements Serializable {

            private String content;
            private int star;
            private String headimg;
            private String user_name;
            /**
             * images is declared as ArrayList rather than List. Its setter accepts only an
             * ArrayList, so a different List implementation must be copied into one first.
             */
            private ArrayList<String> images;

            public String getContent() {
                return content;
            }

            public int getStar() {
                return star;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUser_name() {
                return user_name;
            }

            public ArrayList<String> getImages() {
                return images;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setImages(ArrayList<String> images) {
                this.images = images;
            }
        }

        /**
         * HotServiceBean holds eight text fields. Unlike CuXiaoServiceBean it has no
         * service_old_price, and its service_image is a single String rather than a list.
         */
        public static class HotServiceBean implements Serializable {

            private String service_id;
            private String service_type;
            private String service_name;
            private String service_spec;
            private String service_price;
            private String service_process;
            /**
             * sold_count is text like every field here. Summing counts across services needs
             * parsing, because "3" + "4" as strings joins to "34", not 7.
             */
            private String sold_count;
            private String service_image;

            public String getService_id() {
                return service_id;
            }

            public String getService_type() {
                return service_type;
            }

            public String getService_name() {
                return service_name;
            }

            public String getService_spec() {
                return service_spec;
            }

            public String getService_price() {
                return service_price;
            }

            public String getService_process() {
                return service_process;
            }

            public String getSold_count() {
                return sold_count;
            }

            public String getService_image() {
                return service_image;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public void setService_spec(String service_spec) {
                this.service_spec = service_spec;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public void setService_process(String service_process) {
                this.service_process = service_process;
            }

            public void setSold_count(String sold_count) {
                this.sold_count = sold_count;
            }

            public void setService_image(String service_image) {
                this.service_image = service_image;
            }
        }

        /**
         * RecommendBean stores its own user_id, su_id, shop_name and is_shop, the same names
         * DataBean uses for the shop. Each entry therefore carries its own shop fields instead of
         * pointing back to the enclosing DataBean.
         */
        public static class RecommendBean implements Serializable {

            private String is_shop;
            private String shop_name;
            private String service_spec;
            private String service_price;
            private String service_image;
            private String user_id;
            private String service_name;
            private String su_id;

            public String getIs_shop() {
                return is_shop;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getService_spec() {
                return service_spec;
            }

            public String getService_price() {
                return service_price;
            }

            public String getService_image() {
                return service_image;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getService_name() {
                return service_name;
            }

            public String getSu_id() {
                return su_id;
            }

            public void setIs_shop(String is_shop) {
                this.is_shop = is_shop;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setService_spec(String service_spec) {
                this.service_spec = service_spec;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public void setService_image(String service_image) {
                this.service_image = service_image;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public void setSu_id(String su_id) {
                this.su_id = su_id;
            }
        }

        /**
         * MerchantTiYanInfo is an inner class, not static, so building one by hand takes
         * dataBean.new MerchantTiYanInfo(). Serializing an element also writes its enclosing
         * DataBean. Its fields are CuXiaoServiceBean's nine plus activity_price.
         */
        public class MerchantTiYanInfo implements Serializable {

            private String service_id;
            private String service_type;
            private String service_name;
            private String service_spec;
            private String service_old_price;
            private String service_price;
            private String service_process;
            private String sold_count;
            /**
             * activity_price sits beside service_price and service_old_price, all as text. Nothing
             * here chooses which price applies, so the caller decides and parses.
             */
            private String activity_price;
            private String service_image;

            public String getService_id() {
                return service_id;
            }

            public String getService_type() {
                return service_type;
            }

            public String getService_name() {
                return service_name;
            }

            public String getService_spec() {
                return service_spec;
            }

            public String getService_old_price() {
                return service_old_price;
            }

            public String getService_price() {
                return service_price;
            }

            public String getService_process() {
                return service_process;
            }

            public String getSold_count() {
                return sold_count;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getService_image() {
                return service_image;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public void setService_spec(String service_spec) {
                this.service_spec = service_spec;
            }

            public void setService_old_price(String service_old_price) {
                this.service_old_price = service_old_price;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public void setService_process(String service_process) {
                this.service_process = service_process;
            }

            public void setSold_count(String sold_count) {
                this.sold_count = sold_count;
            }

            public void setActivity_price(String activity_price) {
                this.activity_price = activity_price;
            }

            public void setService_image(String service_image) {
                this.service_image = service_image;
            }
        }

        /**
         * CuXiaoServiceBean is static and has the same fields as HotServiceBean plus
         * service_old_price, kept in the same order.
         */
        public static class CuXiaoServiceBean implements Serializable {

            private String service_id;
            private String service_type;
            private String service_name;
            private String service_spec;
            /**
             * Comparing service_old_price with service_price, for example to show a reduction,
             * needs numeric parsing. As strings, "100" is less than "99" because '1' comes before
             * '9'.
             */
            private String service_old_price;
            private String service_price;
            private String service_process;
            private String sold_count;
            private String service_image;

            public String getService_id() {
                return service_id;
            }

            public String getService_type() {
                return service_type;
            }

            public String getService_name() {
                return service_name;
            }

            public String getService_spec() {
                return service_spec;
            }

            public String getService_old_price() {
                return service_old_price;
            }

            public String getService_price() {
                return service_price;
            }

            public String getService_process() {
                return service_process;
            }

            public String getSold_count() {
                return sold_count;
            }

            public String getService_image() {
                return service_image;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public void setService_spec(String service_spec) {
                this.service_spec = service_spec;
            }

            public void setService_old_price(String service_old_price) {
                this.service_old_price = service_old_price;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public void setService_process(String service_process) {
                this.service_process = service_process;
            }

            public void setSold_count(String sold_count) {
                this.sold_count = sold_count;
            }

            public void setService_image(String service_image) {
                this.service_image = service_image;
            }
        }

        /**
         * DaShangInfo holds one reward_log entry as four text fields. Nothing here parses or
         * checks any of them.
         */
        public static class DaShangInfo implements Serializable {

            private String user_name;
            private String headimg;
            /**
             * reward_money is text, so totals need parsing. Adding the strings "5" and "10"
             * concatenates to "510", not 15.
             */
            private String reward_money;
            /**
             * reward_time is stored unparsed. Sorting entries by it compares characters, not
             * instants, unless the caller converts it first.
             */
            private String reward_time;

            public String getUser_name() {
                return user_name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getReward_money() {
                return reward_money;
            }

            public String getReward_time() {
                return reward_time;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setReward_money(String reward_money) {
                this.reward_money = reward_money;
            }

            public void setReward_time(String reward_time) {
                this.reward_time = reward_time;
            }
        }
    }
}
