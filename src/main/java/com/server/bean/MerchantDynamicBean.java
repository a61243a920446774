/*
 * Holds one response envelope made of an int code, a msg string and a single DataBean. The
 * DataBean carries one posted item: its media, counters, poster details and a list of HistroyBean
 * entries. All three types are plain mutable holders: each getter returns the stored field and
 * each setter replaces it, with no checks, copies or derived values. Every type implements
 * Serializable, so the whole object graph can go through Java serialization as long as the List
 * instances put into it are serializable too. Fields never set keep the Java defaults, which are
 * null for references and 0 for ints.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantDynamicBean implements Serializable {

    /**
     * Status of the response; as an int it reads 0 when never set, so an unset code cannot be told
     * apart from an explicit code of zero.
     */
    private int code;
    private String msg;
    /**
     * A single payload object rather than a list; it stays null until setData is called or a
     * deserializer fills it, so callers must check it before reading its fields.
     */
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
     * Static nested, so it can be created with new DataBean() and needs no enclosing
     * MerchantDynamicBean instance, which also lets reflection-based mappers build it directly.
     */
    public static class DataBean implements Serializable {

        private String addtime;
        private String cat_id;
        private String cat_name;
        private String info_id;
        /**
         * An int, unlike the String info_id above it, so an absent value reads as 0 rather than
         * null.
         */
        private int info_type;
        private String content;
        private String info_address;
        private String image;
        /**
         * Declared as Object, so it holds whatever the setter or a deserializer stores; readers
         * need an instanceof check before casting, unlike the String videopicurl next to it.
         */
        private Object videopic;
        private String videopicurl;
        private String video;
        private String videourl;
        /**
         * The four counters are Strings, not numbers. Any arithmetic needs Integer.parseInt or
         * similar, which throws NumberFormatException on empty or non-numeric text, and a null
         * counter must be checked first.
         */
        private String lookcount;
        private String likecount;
        private String commentcount;
        private String sharecount;
        private String limit_time;
        private String start_time;
        /**
         * Set on its own; nothing in this class ties it to the size of imageurl or imagesurl, so
         * it can differ from either list's size.
         */
        private int imagess_count;
        private String headimg;
        private String service_id;
        private String service_type;
        /**
         * is_like and is_collect are ints with no range check, so any value can be stored; both
         * read 0 when never set.
         */
        private int is_like;
        private int is_collect;
        private String user_id;
        private String user_name;
        private String su_id;
        private String time;
        private String user_rank;
        private String shop_phone;
        private String mobile_phone;
        /**
         * comment and reward_log are List<?>: elements can only be read as Object, and nothing but
         * null can be added through these references. To change their contents, build a typed list
         * and pass it to the setter.
         */
        private List<?> comment;
        private List<?> reward_log;
        /**
         * Holds HistroyBean entries, the nested type below, which repeats a subset of this class's
         * fields.
         */
        private List<HistroyBean> histroy;
        private List<String> imageurl;
        private List<String> imagesurl;

        public String getAddtime() {
            return addtime;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getInfo_id() {
            return info_id;
        }

        public int getInfo_type() {
            return info_type;
        }

        public String getContent() {
            return content;
        }

        public String getInfo_address() {
            return info_address;
        }

        public String getImage() {
            return image;
        }

        public Object getVideopic() {
            return videopic;
        }

        public String getVideopicurl() {
            return videopicurl;
        }

        public String getVideo() {
            return video;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getLikecount() {
            return likecount;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getImagess_count() {
            return imagess_count;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_type() {
            return service_type;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getTime() {
            return time;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public List<?> getComment() {
            return comment;
        }

        public List<?> getReward_log() {
            return reward_log;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller who adds or removes entries
         * changes this bean's list too; the same holds for every list getter in this file.
         */
        public List<HistroyBean> getHistroy() {
            return histroy;
        }

        public List<String> getImageurl() {
            return imageurl;
        }

        public List<String> getImagesurl() {
            return imagesurl;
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

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setInfo_type(int info_type) {
            this.info_type = info_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setInfo_address(String info_address) {
            this.info_address = info_address;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideopic(Object videopic) {
            this.videopic = videopic;
        }

        public void setVideopicurl(String videopicurl) {
            this.videopicurl = videopicurl;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setImagess_count(int imagess_count) {
            this.imagess_count = imagess_count;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setComment(List<?> comment) {
            this.comment = comment;
        }

        public void setReward_log(List<?> reward_log) {
            this.reward_log = reward_log;
        }

        /**
         * Keeps the given reference as it is, so later changes the caller makes to that list show
         * through getHistroy; null is accepted.
         */
        public void setHistroy(List<HistroyBean> histroy) {
            this.histroy = histroy;
        }

        public void setImageurl(List<String> imageurl) {
            this.imageurl = imageurl;
        }

        public void setImagesurl(List<String> imagesurl) {
            this.imagesurl = imagesurl;
        }

        /**
         * Static nested like DataBean, so it needs no enclosing instance. It repeats the DataBean
         * fields cat_name, info_id, info_type, image, videopic, service_id, user_rank and
         * imageurl, but shares no state with the object that holds it.
         */
        public static class HistroyBean implements Serializable {

            private String cat_name;
            private String info_id;
            private int info_type;
            private String image;
            /**
             * Object-typed like DataBean.videopic, so the same instanceof check applies before
             * use.
             */
            private Object videopic;
            private String service_id;
            private String user_rank;
            private List<String> imageurl;

            public String getCat_name() {
                return cat_name;
            }

            public String getInfo_id() {
                return info_id;
            }

            public int getInfo_type() {
                return info_type;
            }

            public String getImage() {
                return image;
            }

            public Object getVideopic() {
                return videopic;
            }

            public String getService_id() {
                return service_id;
            }

            public String getUser_rank() {
                return user_rank;
            }

            public List<String> getImageurl() {
                return imageurl;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public void setInfo_type(int info_type) {
                this.info_type = info_type;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setVideopic(Object videopic) {
                this.videopic = videopic;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setUser_rank(String user_rank) {
                this.user_rank = user_rank;
            }

            public void setImageurl(List<String> imageurl) {
                this.imageurl = imageurl;
            }
        }
    }
}
