/*
 * Holds the parsed list-page response: a status code, a message and one InformationInfo payload.
 * That payload carries three lists: InfoBean posts, NewsInfo banner entries and InfornationAddInfo
 * category pairs. Each InfoBean can carry a MedalInfoBean and a list of VideoImgInfo media
 * entries. All types are plain field holders with getters and setters. The only logic is
 * InfoBean's position aliasing and its toString.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the response. Missing keys leave code at 0 and msg and data at null, so check data
 * before reading its lists.
 */
public class InformationBean implements Serializable {

    public int code;
    /**
     * Message text sent with the status code; null when absent.
     */
    public String msg;
    public InformationInfo data;

    public int getCode() {
        return code;
    }

    public InformationInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(InformationInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One post in InformationInfo.infomation. Being a non-static inner class, it holds a hidden
     * reference to an InformationBean. Java serialization writes that reference too, so the outer
     * class must remain Serializable.
     */
    public class InfoBean implements Serializable {

        public String add_time_date;
        public String address;
        public String cat_id;
        /**
         * Several fields here are private while most are public. The private ones, such as
         * cat_name, commentcount and image_obj, are reachable only through their accessors.
         */
        private String cat_name;
        /**
         * Category names as a list, held alongside the single cat_name string; neither is derived
         * from the other.
         */
        public List<String> cat_names;
        public String city;
        private String commentcount;
        public String content;
        public String district;
        public String headimg;
        public String image;
        /**
         * Media entries with type and url fields; null when the JSON omits them.
         */
        private List<VideoImgInfo> image_obj;
        public ArrayList<String> imagess;
        /**
         * Stored count, set independently of imagess. Nothing keeps it equal to imagess.size(), so
         * it can disagree with the list.
         */
        public int imagess_count;
        private ArrayList<String> imageurl;
        public String info_id;
        /**
         * Integer type code; 0 when absent. This class attaches no meaning to its values.
         */
        private int info_type;
        /**
         * Boolean read by isZan() and written by setZan(boolean). A missing key leaves it false.
         */
        public boolean isZan;
        public int is_like;
        public int is_top;
        public List<String> like_head;
        public String likecount;
        public String lookcount;
        public MedalInfoBean medal;
        /**
         * Backing value for two accessor pairs: getDataId/setDataId and getPosition/setPosition.
         * For example, setPosition(3) makes getDataId() return 3.
         */
        public int dataId;
        public String sale_type;
        public String service_type;
        public String sharecount;
        public int star;
        public String su_address;
        public String title;
        public String user_id;
        public String user_name;
        public String video;
        public String videopic;
        private String videopicurl;
        private String videourl;

        public String getAdd_time_date() {
            return add_time_date;
        }

        public String getAddress() {
            return address;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<String> getCat_names() {
            return cat_names;
        }

        public String getCity() {
            return city;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getContent() {
            return content;
        }

        public int getDataId() {
            return dataId;
        }

        public String getDistrict() {
            return district;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getImage() {
            return image;
        }

        public List<VideoImgInfo> getImage_obj() {
            return image_obj;
        }

        public ArrayList<String> getImagess() {
            return imagess;
        }

        public int getImagess_count() {
            return imagess_count;
        }

        public ArrayList<String> getImageurl() {
            return imageurl;
        }

        public String getInfo_id() {
            return info_id;
        }

        public int getInfo_type() {
            return info_type;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_top() {
            return is_top;
        }

        public List<String> getLike_head() {
            return like_head;
        }

        public String getLikecount() {
            return likecount;
        }

        public String getLookcount() {
            return lookcount;
        }

        public MedalInfoBean getMedal() {
            return medal;
        }

        /**
         * Returns dataId under another name; it is not a separate stored position.
         */
        public int getPosition() {
            return dataId;
        }

        public String getSale_type() {
            return sale_type;
        }

        public String getService_type() {
            return service_type;
        }

        public String getSharecount() {
            return sharecount;
        }

        public int getStar() {
            return star;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVideo() {
            return video;
        }

        public String getVideopic() {
            return videopic;
        }

        public String getVideopicurl() {
            return videopicurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public boolean isZan() {
            return isZan;
        }

        public void setAdd_time_date(String add_time_date) {
            this.add_time_date = add_time_date;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCat_names(List<String> cat_names) {
            this.cat_names = cat_names;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImage_obj(List<VideoImgInfo> image_obj) {
            this.image_obj = image_obj;
        }

        public void setImagess(ArrayList<String> imagess) {
            this.imagess = imagess;
        }

        public void setImagess_count(int imagess_count) {
            this.imagess_count = imagess_count;
        }

        public void setImageurl(ArrayList<String> imageurl) {
            this.imageurl = imageurl;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setInfo_type(int info_type) {
            this.info_type = info_type;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setLike_head(List<String> like_head) {
            this.like_head = like_head;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public void setMedal(MedalInfoBean medal) {
            this.medal = medal;
        }

        /**
         * Writes dataId, overwriting any value set through setDataId, since both setters target
         * the same field.
         */
        public void setPosition(int dataId) {
            this.dataId = dataId;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        public void setVideopicurl(String videopicurl) {
            this.videopicurl = videopicurl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setZan(boolean zan) {
            isZan = zan;
        }

        /**
         * Prints only 11 string fields: ids, title, content, image, location and user details.
         * Counts, lists and flags are left out. Null values appear as the text null, e.g.
         * InfoBean{info_id='7', user_id='null', ...}.
         */
        @Override
        public String toString() {
            return "InfoBean{" +
                    "info_id='" + info_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", image='" + image + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", su_address='" + su_address + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    /**
     * Category id and name pair, listed in InformationInfo.su_cat.
     */
    public class InfornationAddInfo implements Serializable {

        public String cat_id;
        public String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }

    /**
     * Payload holder for the three lists; any of them may be null when the JSON omits the key.
     */
    public class InformationInfo implements Serializable {

        public List<InfoBean> infomation;
        public List<NewsInfo> newmeans;
        public List<InfornationAddInfo> su_cat;

        public List<InfoBean> getInfomation() {
            return infomation;
        }

        public List<NewsInfo> getNewmeans() {
            return newmeans;
        }

        public List<InfornationAddInfo> getSu_cat() {
            return su_cat;
        }

        public void setInfomation(List<InfoBean> infomation) {
            this.infomation = infomation;
        }

        public void setNewmeans(List<NewsInfo> newmeans) {
            this.newmeans = newmeans;
        }

        public void setSu_cat(List<InfornationAddInfo> su_cat) {
            this.su_cat = su_cat;
        }
    }

    /**
     * Same three integer fields as the medal type in the detail response, with the JSON key
     * "super" bound to super1.
     */
    public class MedalInfoBean implements Serializable {

        public int modelServer;
        public int serviceStar;
        /**
         * super is a Java keyword, so the annotation maps JSON "super" to super1. For example,
         * {"super":2} sets super1 to 2.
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
     * Banner entry in InformationInfo.newmeans: an image, a link url, an id and an integer
     * banner_type.
     */
    public class NewsInfo implements Serializable {

        private String adv_id;
        private int banner_type;
        public String image;
        public String url;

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
     * Media entry in InfoBean.image_obj. It holds a type string together with url, image_url and
     * url_small. All fields are private and reached only through accessors.
     */
    public class VideoImgInfo implements Serializable{

        private String image_url;
        private String type;
        private String url;
        private String url_small;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_small() {
            return url_small;
        }

        public void setUrl_small(String url_small) {
            this.url_small = url_small;
        }
    }
}
