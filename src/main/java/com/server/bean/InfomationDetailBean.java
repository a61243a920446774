/*
 * Holds the parsed detail response for one information item as plain data objects, with no logic
 * beyond field access. The root carries a numeric code and one InformationDetailInfo. That object
 * links the rest: the main DetailInfo, category and price lists, discussion entries, image
 * records, a related-item list and the DetailSuInfo block, which in turn holds a DetailMedalInfo.
 * Each value is a public field with a matching getter and setter, so both routes read and write
 * the same state. Setters store the passed reference as is, lists included.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the response. When the JSON lacks a key, the field keeps its Java default: code stays 0
 * and data stays null. Callers must check data before walking into any nested object.
 */
public class InfomationDetailBean implements Serializable {

    /**
     * Numeric status of the response; an int, so a missing value is indistinguishable from an
     * explicit 0.
     */
    public int code;
    /**
     * Single payload object; every other type in this file is reached through it.
     */
    public InformationDetailInfo data;

    public int getCode() {
        return code;
    }

    public InformationDetailInfo getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(InformationDetailInfo data) {
        this.data = data;
    }

    /**
     * One category entry in InformationDetailInfo.category. As a non-static inner class, each
     * instance holds a hidden reference to an enclosing InfomationDetailBean. Java serialization
     * writes that reference as well, so the outer class has to stay Serializable for these objects
     * to serialize.
     */
    public class CategoryDetailInfo implements Serializable{

        public String cat_id;
        public String cat_name;
        /**
         * Amount kept as text; callers convert it themselves, e.g. new BigDecimal("20.50") gives
         * 20.50, while null or non-numeric text throws.
         */
        public String fixed_money;
        /**
         * Flag kept as a String rather than a boolean or int, so compare it as text; nothing here
         * restricts which values it may hold.
         */
        public String is_fixed;
        public String is_real;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getFixed_money() {
            return fixed_money;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setFixed_money(String fixed_money) {
            this.fixed_money = fixed_money;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }
    }

    /**
     * Main record of the item, reached through InformationDetailInfo.infomationInfo. It carries
     * the text content, media links, counters and the poster's id.
     */
    public class DetailInfo implements Serializable {

        public String addtime;
        public String cat_id;
        public String cat_name;
        public String content;
        /**
         * Single image link, held apart from the images list below; nothing here keeps the two
         * consistent.
         */
        public String image;
        /**
         * May be null when the JSON omits it. Check for null before iterating.
         */
        public ArrayList<String> images;
        public String info_id;
        /**
         * Counters are text, not numbers. Integer.parseInt("12") gives 12, while a null or
         * non-numeric value throws NumberFormatException, so parse defensively.
         */
        public String likecount;
        public String lookcount;
        public String service_type;
        public String sharecount;
        public String user_id;
        /**
         * Video link paired with videopic, which holds its preview image; each may be null
         * independently.
         */
        public String video;
        public String videopic;

        public String getAddtime() {
            return addtime;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getLikecount() {
            return likecount;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getService_type() {
            return service_type;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo() {
            return video;
        }

        public String getVideopic() {
            return videopic;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getImages.
         */
        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }
    }

    /**
     * Lighter entry used in the related-item list InformationDetailInfo.list. It has the same
     * shape as DetailInfo but without counters, user or video fields.
     */
    public class DetailItemInfo implements Serializable{

        public String addtime;
        public String cat_id;
        public String cat_name;
        public String content;
        public String image;
        /**
         * Unlike its siblings this field is private, so outside code reaches it only through
         * getImages and setImages. Gson still fills it by reflection.
         */
        private ArrayList<String> images;
        public String info_id;
        public String service_type;

        public String getAddtime() {
            return addtime;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getService_type() {
            return service_type;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }
    }

    /**
     * Three integer medal indicators nested in DetailSuInfo.medal. Each is 0 when absent from the
     * JSON.
     */
    public class DetailMedalInfo implements Serializable{

        public int modelServer;
        public int serviceStar;
        /**
         * Java forbids a field named super, so this annotation binds the JSON key "super" to
         * super1. For example, {"super":1} sets super1 to 1, and writing back with Gson emits
         * "super" again.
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

    /**
     * Profile of the provider behind the item: contact details, opening days and hours, rating
     * values and medals. It is reached through InformationDetailInfo.su_info.
     */
    public class DetailSuInfo implements Serializable{

        public String address;
        public String advantage;
        /**
         * Count held as text, separate from the root-level discussCount in InformationDetailInfo;
         * nothing here ties the two together.
         */
        public String discussCount;
        public String headimg;
        /**
         * Nested medal block; null when the JSON omits it, so getMedal can return null.
         */
        public DetailMedalInfo medal;
        public String satisfied;
        public String shop_day;
        public String shop_hours;
        public String shop_phone;
        /**
         * Rating is an int, unlike satisfied and discussCount, which are strings.
         */
        public int star;
        public String su_address;
        public String su_id;
        public String user_id;
        public String user_name;

        public String getAddress() {
            return address;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getDiscussCount() {
            return discussCount;
        }

        public String getHeadimg() {
            return headimg;
        }

        public DetailMedalInfo getMedal() {
            return medal;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public String getShop_day() {
            return shop_day;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public int getStar() {
            return star;
        }

        public String getSu_address() {
            return su_address;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setDiscussCount(String discussCount) {
            this.discussCount = discussCount;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setMedal(DetailMedalInfo medal) {
            this.medal = medal;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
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
    }

    /**
     * One discussion entry in InformationDetailInfo.discussList, holding the writer's name,
     * avatar, text, images and an integer star rating.
     */
    public class DiscussInfo implements Serializable{

        public String content;
        public String headimg;
        public ArrayList<String> images;
        public int star;
        public String user_name;

        public String getContent() {
            return content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public int getStar() {
            return star;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Image record tied to an item id, listed in InformationDetailInfo.infomation_image.
     */
    public class InforMationImageInfo implements Serializable{

        public String image;
        public String info_id;

        public String getImage() {
            return image;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }
    }

    /**
     * Payload hub that ties together every other nested type of this file. Any of its object or
     * list fields may be null when the JSON leaves them out. Its int fields fall back to 0 in that
     * case.
     */
    public class InformationDetailInfo implements Serializable{

        /**
         * Declared as ArrayList while several sibling lists use List, so setters here demand an
         * ArrayList argument.
         */
        public ArrayList<CategoryDetailInfo> category;
        public String discussCount;
        /**
         * Discussion entries; its length need not match discussCount, which is held separately as
         * text.
         */
        public ArrayList<DiscussInfo> discussList;
        /**
         * Main item record; the field name differs from its type name, which matters when matching
         * JSON keys.
         */
        public DetailInfo infomationInfo;
        public List<InforMationImageInfo> infomation_image;
        /**
         * Integer flag; a missing key reads as 0.
         */
        public int is_like;
        /**
         * List of strings shown alongside the like state; nothing in this class derives it from
         * is_like or any count.
         */
        public List<String> like_head;
        public ArrayList<DetailItemInfo> list;
        /**
         * Integer count, kept apart from look_head below; nothing here derives one from the other.
         */
        public int look_count;
        public List<String> look_head;
        public String needknow;
        /**
         * Priced service offers. Each StarPriceInfo repeats category fields such as cat_id and
         * fixed_money.
         */
        public List<StarPriceInfo> price_service;
        /**
         * The JSON key protected is a Java keyword, so it maps to protected1. For example,
         * {"protected":"x"} leaves protected1 holding "x".
         */
        @SerializedName("protected")
        public String protected1;
        /**
         * Provider profile; null when absent, so guard before reading its fields or its nested
         * medal.
         */
        public DetailSuInfo su_info;

        public ArrayList<CategoryDetailInfo> getCategory() {
            return category;
        }

        public String getDiscussCount() {
            return discussCount;
        }

        public ArrayList<DiscussInfo> getDiscussList() {
            return discussList;
        }

        public DetailInfo getInfomationInfo() {
            return infomationInfo;
        }

        public List<InforMationImageInfo> getInfomation_image() {
            return infomation_image;
        }

        public int getIs_like() {
            return is_like;
        }

        public List<String> getLike_head() {
            return like_head;
        }

        public ArrayList<DetailItemInfo> getList() {
            return list;
        }

        public int getLook_count() {
            return look_count;
        }

        public List<String> getLook_head() {
            return look_head;
        }

        public String getNeedknow() {
            return needknow;
        }

        public List<StarPriceInfo> getPrice_service() {
            return price_service;
        }

        public String getProtected1() {
            return protected1;
        }

        public DetailSuInfo getSu_info() {
            return su_info;
        }

        public void setCategory(ArrayList<CategoryDetailInfo> category) {
            this.category = category;
        }

        public void setDiscussCount(String discussCount) {
            this.discussCount = discussCount;
        }

        public void setDiscussList(ArrayList<DiscussInfo> discussList) {
            this.discussList = discussList;
        }

        public void setInfomationInfo(DetailInfo infomationInfo) {
            this.infomationInfo = infomationInfo;
        }

        public void setInfomation_image(List<InforMationImageInfo> infomation_image) {
            this.infomation_image = infomation_image;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setLike_head(List<String> like_head) {
            this.like_head = like_head;
        }

        public void setList(ArrayList<DetailItemInfo> list) {
            this.list = list;
        }

        public void setLook_count(int look_count) {
            this.look_count = look_count;
        }

        public void setLook_head(List<String> look_head) {
            this.look_head = look_head;
        }

        public void setNeedknow(String needknow) {
            this.needknow = needknow;
        }

        public void setPrice_service(List<StarPriceInfo> price_service) {
            this.price_service = price_service;
        }

        public void setProtected1(String protected1) {
            this.protected1 = protected1;
        }

        public void setSu_info(DetailSuInfo su_info) {
            this.su_info = su_info;
        }
    }

    /**
     * One service offer in InformationDetailInfo.price_service. It combines category fields,
     * service text, prices, images and shop contact details in a single flat record.
     */
    public class StarPriceInfo implements Serializable{

        public String cat_id;
        public String cat_name;
        public String fixed_money;
        public String image;
        public String is_fixed;
        public String is_real;
        /**
         * Same keyword mapping as in InformationDetailInfo: the JSON key "protected" fills this
         * field.
         */
        @SerializedName("protected")
        public String protected1;
        public String service_day;
        public String service_hours;
        public String service_id;
        /**
         * List of image links for the offer, separate from the single image field above.
         */
        public ArrayList<String> service_image;
        public String service_name;
        /**
         * Prices are text. To compare them, parse both first; for example, new
         * BigDecimal("99.00").compareTo(new BigDecimal("79.00")) is positive. A null value must be
         * checked beforehand.
         */
        public String service_old_price;
        public String service_price;
        public String service_process;
        public String service_spec;
        public String service_type;
        public String shop_name;
        public String shop_phone;
        public String su_address;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getFixed_money() {
            return fixed_money;
        }

        public String getImage() {
            return image;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getProtected1() {
            return protected1;
        }

        public String getService_day() {
            return service_day;
        }

        public String getService_hours() {
            return service_hours;
        }

        public String getService_id() {
            return service_id;
        }

        public ArrayList<String> getService_image() {
            return service_image;
        }

        public String getService_name() {
            return service_name;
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

        public String getService_spec() {
            return service_spec;
        }

        public String getService_type() {
            return service_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getSu_address() {
            return su_address;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setFixed_money(String fixed_money) {
            this.fixed_money = fixed_money;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public void setProtected1(String protected1) {
            this.protected1 = protected1;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        /**
         * Keeps the passed list reference rather than a copy.
         */
        public void setService_image(ArrayList<String> service_image) {
            this.service_image = service_image;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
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

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }
    }
}
