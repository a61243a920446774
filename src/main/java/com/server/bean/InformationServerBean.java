/*
 * Holds the reply for one information item: an envelope with a numeric code, a message and one
 * DataBean, where DataBean carries flat text, count, id and media fields plus lists of nested
 * records. All nested types are non-static inner classes. Each record therefore keeps a hidden
 * reference to the object that encloses it, and code outside must create one through an existing
 * instance, as in data.new CommentBean(). No method validates, converts or links fields, and every
 * getter returns the stored reference itself. The Gson annotation on one field shows that Gson
 * reads the JSON and fills fields by matching key names.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of any nested record also writes its enclosing DataBean and this envelope
 * through the hidden outer references, so every class in this chain must stay Serializable or
 * writing fails with NotSerializableException.
 */
public class InformationServerBean implements Serializable {

    /**
     * This class attaches no meaning to particular values, and a missing key leaves it at 0, which
     * callers cannot tell apart from an explicit 0.
     */
    private int code;
    /**
     * A single object, not a list; it is left null when the data key is missing or null, so
     * callers must check it before reaching into it.
     */
    private DataBean data;
    /**
     * Null when the key is missing.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Flat record of the item. Apart from the lists and the nested service_price, every field is a
     * String except is_collect and is_like, which are ints. Gson stores a JSON number sent for a
     * String field as its text, so 12 becomes "12", and any arithmetic or comparison needs parsing
     * first.
     */
    public  class DataBean implements Serializable {

        private String address;
        private String cat_name;
        private String city;
        private String commentcount;
        private String content;
        private String discussCount;
        private String district;
        private String headimg;
        private String image;
        private String info_address;
        private String info_id;
        /**
         * An int, while the similarly named is_shop is a String; nothing here limits the range,
         * and a missing key reads as 0.
         */
        private int is_collect;
        private int is_like;
        private String is_shop;
        /**
         * The count fields likecount, lookcount, sharecount and commentcount are text.
         * Integer.parseInt("12") gives 12, but an empty string or null makes it throw
         * NumberFormatException, so guard the value before parsing.
         */
        private String likecount;
        private String limit_time;
        private String lookcount;
        private String mobile_phone;
        private String needknow;
        /**
         * The JSON key is "protected", a Java keyword that cannot name a field, so the annotation
         * maps that key onto protectedX. The field may be renamed freely. Removing the annotation
         * would make Gson look for a "protectedX" key instead and leave this null.
         */
        @SerializedName("protected")
        private String protectedX;
        /**
         * Despite the price-like name, this is a ServiceBean object with its own prices, ids and
         * lists, not a number; it is null when the key is missing.
         */
        private ServiceBean service_price;
        private String service_type;
        private String sharecount;
        private String shop_day;
        private String shop_hours;
        private String shop_image;
        private String shop_name;
        private String shop_phone;
        private String start_time;
        private String su_address;
        private String su_id;
        /**
         * su_lat and su_long are Strings; numeric use needs Double.parseDouble, which throws
         * NumberFormatException on an empty string and NullPointerException on null.
         */
        private String su_lat;
        private String su_long;
        private String time;
        private String user_id;
        private String user_name;
        private String video;
        private String videopic;
        private String videopicurl;
        private String videourl;
        /**
         * The collection fields mix ArrayList and List types. Gson fills either kind with a list
         * it creates, and each one stays null, not empty, when its key is missing.
         */
        private ArrayList<CommentBean> comment;
        private ArrayList<DiscussListBean> discussList;
        /**
         * histroy and list share the element type ListBean but are separate lists; nothing here
         * ties them together or removes duplicates.
         */
        private ArrayList<ListBean> histroy;
        private List<VideoImgInfo> image_obj;
        /**
         * images and imageurl are independent lists; no code keeps their lengths or order matched,
         * so index i in one need not correspond to index i in the other.
         */
        private ArrayList<String> images;
        private ArrayList<String> imageurl;
        private ArrayList<ListBean> list;
        private List<DaShangInfo> reward_log;
        /**
         * A separate list from the service_content inside ServiceBean; setting one never updates
         * the other.
         */
        private ArrayList<String> service_content;
        private ArrayList<String> like_head;

        /**
         * Returns the live list, not a copy, so a caller that adds or removes entries changes this
         * bean for every other holder of it; the same holds for every collection getter here.
         */
        public ArrayList<String> getLike_head() {
            return like_head;
        }

        /**
         * Stores the given reference as is, so later changes through the caller's reference show
         * up here too; null is accepted and replaces any existing list.
         */
        public void setLike_head(ArrayList<String> like_head) {
            this.like_head = like_head;
        }

        public String getLikecount() {
            return likecount;
        }

        public void setLikecount(String likecount) {
            this.likecount = likecount;
        }

        public String getAddress() {
            return address;
        }

        public String getCat_name() {
            return cat_name;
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

        public String getDiscussCount() {
            return discussCount;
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

        public String getInfo_address() {
            return info_address;
        }

        public String getInfo_id() {
            return info_id;
        }

        /**
         * Returns the raw int; callers decide which values count as set.
         */
        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getNeedknow() {
            return needknow;
        }

        /**
         * Named after the field, not the JSON key "protected".
         */
        public String getProtectedX() {
            return protectedX;
        }

        public ServiceBean getService_price() {
            return service_price;
        }

        public String getService_type() {
            return service_type;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getShop_day() {
            return shop_day;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_image() {
            return shop_image;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public String getSu_long() {
            return su_long;
        }

        public String getTime() {
            return time;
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

        public ArrayList<CommentBean> getComment() {
            return comment;
        }

        public ArrayList<DiscussListBean> getDiscussList() {
            return discussList;
        }

        public ArrayList<ListBean> getHistroy() {
            return histroy;
        }

        public List<VideoImgInfo> getImage_obj() {
            return image_obj;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public ArrayList<String> getImageurl() {
            return imageurl;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public List<DaShangInfo> getReward_log() {
            return reward_log;
        }

        public ArrayList<String> getService_content() {
            return service_content;
        }

        public String getService_id() {
            return service_id;
        }

        /**
         * Declared after its getter, which Java allows because member order does not affect scope.
         * It maps from the service_id key like the other fields and is independent of the
         * service_id fields in ServiceBean and ListBean.
         */
        private String service_id;



        /**
         * Like every setter in this file, it assigns without checks, so null, empty or malformed
         * strings are stored unchanged.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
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

        public void setDiscussCount(String discussCount) {
            this.discussCount = discussCount;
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

        public void setInfo_address(String info_address) {
            this.info_address = info_address;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        /**
         * Accepts any int, including negatives.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setNeedknow(String needknow) {
            this.needknow = needknow;
        }

        /**
         * Because the annotation applies in both directions, this value is also what Gson writes
         * under the "protected" key when it serializes the bean.
         */
        public void setProtectedX(String protectedX) {
            this.protectedX = protectedX;
        }

        /**
         * ServiceBean is an inner class, so the instance passed in may have been created through a
         * different DataBean than this one; nothing checks that its outer reference matches.
         */
        public void setService_price(ServiceBean service_price) {
            this.service_price = service_price;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setSharecount(String sharecount) {
            this.sharecount = sharecount;
        }

        public void setShop_day(String shop_day) {
            this.shop_day = shop_day;
        }

        public void setShop_hours(String shop_hours) {
            this.shop_hours = shop_hours;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public void setTime(String time) {
            this.time = time;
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

        /**
         * Replaces the whole list. To add a single comment, mutate the list returned by getComment
         * after checking that it is not null.
         */
        public void setComment(ArrayList<CommentBean> comment) {
            this.comment = comment;
        }

        public void setDiscussList(ArrayList<DiscussListBean> discussList) {
            this.discussList = discussList;
        }

        public void setHistroy(ArrayList<ListBean> histroy) {
            this.histroy = histroy;
        }

        public void setImage_obj(List<VideoImgInfo> image_obj) {
            this.image_obj = image_obj;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setImageurl(ArrayList<String> imageurl) {
            this.imageurl = imageurl;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * Typed as List, so any List implementation is accepted here, while the ArrayList-typed
         * setters require an ArrayList.
         */
        public void setReward_log(List<DaShangInfo> reward_log) {
            this.reward_log = reward_log;
        }

        public void setService_content(ArrayList<String> service_content) {
            this.service_content = service_content;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        /**
         * One entry of image_obj holding four strings. type is a free string that nothing here
         * interprets, so which of url, url_small and image_url is filled depends on the data
         * alone.
         */
        public  class VideoImgInfo implements Serializable{

            private String image_url;
            private String type;
            private String url;
            private String url_small;

            public String getImage_url() {
                return image_url;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_small() {
                return url_small;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUrl_small(String url_small) {
                this.url_small = url_small;
            }
        }

        /**
         * One entry of DataBean.comment. Its replies sit one level down in child, and
         * reply_parent_id is kept as a raw string that no code here resolves to another entry.
         */
        public  class CommentBean implements Serializable{

            private String comment;
            private String comment_id;
            private String comment_time;
            private String headimg;
            private String reply_parent_id;
            private String user_name;
            /**
             * Null, not empty, when the key is missing, so loops over it need a null check first.
             */
            private List<CommentInfo> child;

            public List<CommentInfo> getChild() {
                return child;
            }

            public String getComment() {
                return comment;
            }

            public String getComment_id() {
                return comment_id;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getReply_parent_id() {
                return reply_parent_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setChild(List<CommentInfo> child) {
                this.child = child;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setReply_parent_id(String reply_parent_id) {
                this.reply_parent_id = reply_parent_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }

        /**
         * Has the same five fields with the same types as ItemDiscussBean.ItemDiscussInfo, but the
         * classes are unrelated, so a value of one cannot be used where the other is expected
         * without copying field by field.
         */
        public  class DiscussListBean implements Serializable {

            private String content;
            private String headimg;
            /**
             * An int with no range enforced here; a missing key gives 0.
             */
            private int star;
            private String user_name;
            private ArrayList<String> images;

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
         * Element type of both histroy and list; each entry carries string ids, an image string
         * and two int fields.
         */
        public  class ListBean implements Serializable{

            private String cat_name;
            private String image;
            /**
             * Held separately from any list, so it need not equal the length of any image
             * collection in this record.
             */
            private int imagess_count;
            private String info_id;
            /**
             * A plain int that no code here branches on; its values carry no meaning inside this
             * class.
             */
            private int info_type;
            private String service_id;

            public String getCat_name() {
                return cat_name;
            }

            public String getImage() {
                return image;
            }

            public int getImagess_count() {
                return imagess_count;
            }

            public String getInfo_id() {
                return info_id;
            }

            public int getInfo_type() {
                return info_type;
            }

            public String getService_id() {
                return service_id;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImagess_count(int imagess_count) {
                this.imagess_count = imagess_count;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public void setInfo_type(int info_type) {
                this.info_type = info_type;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }
        }

        /**
         * Nested object read from service_price. Its prices are Strings, except service_old_price,
         * which is a double.
         */
        public  class ServiceBean  implements Serializable{

            private String activity_price;
            private String service_id;
            /**
             * A single string, separate from the service_image list; either one may be set without
             * the other.
             */
            private String service_image_android;
            private String service_name;
            /**
             * The only double here; a missing key gives 0.0. Comparing it with service_price means
             * parsing that string first, for example Double.parseDouble("19.9") gives 19.9, and
             * the comparison is then subject to binary rounding.
             */
            private double service_old_price;
            private String service_price;
            private String service_spec;
            private String su_id;
            private ArrayList<String> service_content;
            private ArrayList<String> service_image;

            public String getActivity_price() {
                return activity_price;
            }

            public ArrayList<String> getService_content() {
                return service_content;
            }

            public String getService_id() {
                return service_id;
            }

            public ArrayList<String> getService_image() {
                return service_image;
            }

            public String getService_image_android() {
                return service_image_android;
            }

            public String getService_name() {
                return service_name;
            }

            public double getService_old_price() {
                return service_old_price;
            }

            public String getService_price() {
                return service_price;
            }

            public String getService_spec() {
                return service_spec;
            }

            public String getSu_id() {
                return su_id;
            }

            public void setActivity_price(String activity_price) {
                this.activity_price = activity_price;
            }

            public void setService_content(ArrayList<String> service_content) {
                this.service_content = service_content;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_image(ArrayList<String> service_image) {
                this.service_image = service_image;
            }

            public void setService_image_android(String service_image_android) {
                this.service_image_android = service_image_android;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public void setService_old_price(double service_old_price) {
                this.service_old_price = service_old_price;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public void setService_spec(String service_spec) {
                this.service_spec = service_spec;
            }

            public void setSu_id(String su_id) {
                this.su_id = su_id;
            }
        }

        /**
         * One entry of reward_log holding four strings. reward_money is text, so a total requires
         * parsing each entry; for example, "5" and "2.5" sum to 7.5 after Double.parseDouble.
         */
        public  class DaShangInfo implements Serializable{

            private String headimg;
            private String reward_money;
            private String reward_time;
            private String user_name;

            public String getHeadimg() {
                return headimg;
            }

            public String getReward_money() {
                return reward_money;
            }

            public String getReward_time() {
                return reward_time;
            }

            public String getUser_name() {
                return user_name;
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

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }

}
