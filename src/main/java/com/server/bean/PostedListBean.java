/*
 * Holds a response envelope whose data wraps a list of posted entries. Each entry has text fields,
 * two string image lists and a list of media objects. The nesting runs PostedListBean, then
 * PosteInfo, then PosteDataInfo, then VideoImgInfo, and every level is reached through getters and
 * setters that store and return references as given. Every nested class is a non-static inner
 * class implementing Serializable, so each keeps a hidden link to its PostedListBean, and
 * serializing any of them includes that outer object.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostedListBean implements Serializable {


    public int code;
    public String msg;
    /**
     * Null until assigned, so getData().getInfo() throws NullPointerException when data was never
     * set.
     */
    public PosteInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {

        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PosteInfo getData() {
        return data;
    }

    public void setData(PosteInfo data) {
        this.data = data;
    }

    public class PosteInfo implements Serializable {

        /**
         * Typed as ArrayList, so setInfo accepts only ArrayList instances; the list can be empty
         * or null, and callers must handle both cases.
         */
        public ArrayList<PosteDataInfo> info;

        public ArrayList<PosteDataInfo> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<PosteDataInfo> info) {
            this.info = info;
        }
    }

    public class PosteDataInfo implements Serializable {
        public String addtime;
        public String cat_id;
        public String cat_name;
        public String content;
        public String info_id;
        public String state;
        public String state_time;
        public String user_id;
        public String videopicurl;
        public String videourl;
        /**
         * images and imagesurl are separate lists with their own accessors; nothing keeps them the
         * same length or in step.
         */
        public ArrayList<String> images;
        public ArrayList<String> imagesurl;
        /**
         * is_pay and service_id are both private strings declared in one statement, reachable only
         * through their accessors.
         */
        private String is_pay,service_id;
        /**
         * Set on its own and not updated when images or image_obj change; unset, it reads 0.
         */
        private int imagess_count;
        /**
         * Declared as List, unlike the ArrayList fields above, so setImage_obj accepts any List
         * implementation.
         */
        private List<VideoImgInfo> image_obj;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_time() {
            return state_time;
        }

        public void setState_time(String state_time) {
            this.state_time = state_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getVideopicurl() {
            return videopicurl;
        }

        public void setVideopicurl(String videopicurl) {
            this.videopicurl = videopicurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public ArrayList<String> getImagesurl() {
            return imagesurl;
        }

        public void setImagesurl(ArrayList<String> imagesurl) {
            this.imagesurl = imagesurl;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public int getImagess_count() {
            return imagess_count;
        }

        public void setImagess_count(int imagess_count) {
            this.imagess_count = imagess_count;
        }

        public List<VideoImgInfo> getImage_obj() {
            return image_obj;
        }

        public void setImage_obj(List<VideoImgInfo> image_obj) {
            this.image_obj = image_obj;
        }
    }
    /**
     * Each media item carries url, url_small, image_url and type as private strings; nothing
     * checks type against the url fields.
     */
    public class VideoImgInfo implements Serializable{
        private String url;
        private String url_small;
        private String image_url;
        private String type;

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
    }
}
