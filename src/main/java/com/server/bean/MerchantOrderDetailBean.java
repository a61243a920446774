/*
 * Holds one response envelope of int code, msg string and a single DataBean that describes one
 * order. The order data covers customer and contact details, amounts, media, state strings,
 * timing, cancellation, dispute and review. DataBean mixes public and private fields, yet every
 * field has a getter and a setter, so state can change through setters or by direct field
 * assignment, and neither path validates or derives anything. Getters hand back the stored
 * references, so list fields are shared with callers. Unset references stay null, and the two
 * numeric fields, type and discuss_star, stay 0.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantOrderDetailBean implements Serializable {

    /**
     * Reads 0 when never set.
     */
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
     * Static nested, so it can be built with new DataBean() without an outer instance.
     */
    public static class DataBean implements Serializable {

        private String de_order;
        /**
         * Public fields like this one can be read and written directly, bypassing the accessors;
         * because the accessors only copy values in and out, both routes leave the same state.
         */
        public String user_name;
        private String phone;
        private String pay;
        private String name;
        private String address;
        private String content;
        public String cat_name;
        /**
         * The amounts money, refund, expect_money, bigprice and cancel_money are Strings, so sums
         * or comparisons must parse them first. The caller has to handle blank, null or
         * non-numeric values.
         */
        private String money;
        public String refund;
        public String expect_money;
        public String bigprice;
        public String video;
        /**
         * An int, so an order whose type was never set reads 0, which looks the same as an
         * explicit 0. type_value is a separate String field, and nothing keeps the two in step.
         */
        private int type;
        public String photo;
        public String voice;
        /**
         * order_state, refund, dispute and cancel are kept as Strings, so any branching on them
         * must compare text rather than numbers and must handle null.
         */
        public String order_state;
        private String type_value;
        public String finish_time;
        public String return_code;
        public String dispute;
        /**
         * The coordinates are Strings and must be parsed before use; a null or blank value fails
         * parsing.
         */
        public String de_lng;
        public String de_lat;
        private String de_id;
        public String su_user_id;
        public String lasttime;
        public String cancel;
        public String mobile_phone;
        public String headimg;
        /**
         * photourl is a list while photo is a single String; they are set independently, and
         * nothing here keeps them consistent.
         */
        private List<String> photourl;
        private String videopicurl;
        private String videourl;
        private String voiceurl;
        public String videopic;
        /**
         * A double that defaults to 0.0, so an order with no review reads the same as one rated 0;
         * values are stored without any range check.
         */
        public double discuss_star;
        public String discuss_content;
        public String discuss_su_content;
        /**
         * Declared as ArrayList rather than List, so the getter and setter expose the concrete
         * type; the field is public and can also be reached directly.
         */
        public ArrayList<String> discuss_image;
        /**
         * arrtime, pubtime, lasttime, finish_time and cancel_time are raw strings; any parsing or
         * comparison of these times happens outside this class.
         */
        public String arrtime;
        private String pubtime;
        public String return_msg;
        public String cancel_time;
        public String cancel_money;
        /**
         * The dispute times, description and result are separate Strings. Nothing here orders the
         * apply, finish and result times or checks that they are present together.
         */
        public String dispute_apply_time;
        public String dispute_finish_time;
        public String dispute_apply_desc;
        public String dispute_result;
        public String dispute_result_time;

        public String getDe_order() {
            return de_order;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPay() {
            return pay;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getMoney() {
            return money;
        }

        public String getRefund() {
            return refund;
        }

        public String getExpect_money() {
            return expect_money;
        }

        public String getBigprice() {
            return bigprice;
        }

        public String getVideo() {
            return video;
        }

        public int getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getVoice() {
            return voice;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getType_value() {
            return type_value;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getReturn_code() {
            return return_code;
        }

        public String getDispute() {
            return dispute;
        }

        public String getDe_lng() {
            return de_lng;
        }

        public String getDe_lat() {
            return de_lat;
        }

        public String getDe_id() {
            return de_id;
        }

        public String getSu_user_id() {
            return su_user_id;
        }

        public String getLasttime() {
            return lasttime;
        }

        public String getCancel() {
            return cancel;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        /**
         * Reads service_type_value, which is declared after this method; field order in a class
         * does not affect access, so the getter still sees the field.
         */
        public String getService_type_value() {
            return service_type_value;
        }

        /**
         * Private and set only through setService_type_value; it stays null until that setter is
         * called.
         */
        private String service_type_value;

        public List<String> getPhotourl() {
            return photourl;
        }

        public String getVideopicurl() {
            return videopicurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getVoiceurl() {
            return voiceurl;
        }

        public String getVideopic() {
            return videopic;
        }

        public double getDiscuss_star() {
            return discuss_star;
        }

        public String getDiscuss_content() {
            return discuss_content;
        }

        public String getDiscuss_su_content() {
            return discuss_su_content;
        }

        /**
         * Returns the same list object the field holds, so a caller who modifies it changes this
         * bean as well.
         */
        public ArrayList<String> getDiscuss_image() {
            return discuss_image;
        }

        public String getArrtime() {
            return arrtime;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public String getCancel_money() {
            return cancel_money;
        }

        public String getDispute_apply_time() {
            return dispute_apply_time;
        }

        public String getDispute_finish_time() {
            return dispute_finish_time;
        }

        public String getDispute_apply_desc() {
            return dispute_apply_desc;
        }

        public String getDispute_result() {
            return dispute_result;
        }

        public String getDispute_result_time() {
            return dispute_result_time;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public void setExpect_money(String expect_money) {
            this.expect_money = expect_money;
        }

        public void setBigprice(String bigprice) {
            this.bigprice = bigprice;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setType_value(String type_value) {
            this.type_value = type_value;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public void setDispute(String dispute) {
            this.dispute = dispute;
        }

        public void setDe_lng(String de_lng) {
            this.de_lng = de_lng;
        }

        public void setDe_lat(String de_lat) {
            this.de_lat = de_lat;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public void setSu_user_id(String su_user_id) {
            this.su_user_id = su_user_id;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setService_type_value(String service_type_value) {
            this.service_type_value = service_type_value;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getPhotourl; null is accepted.
         */
        public void setPhotourl(List<String> photourl) {
            this.photourl = photourl;
        }

        public void setVideopicurl(String videopicurl) {
            this.videopicurl = videopicurl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setVoiceurl(String voiceurl) {
            this.voiceurl = voiceurl;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        /**
         * Stores any double as given, including negative values or NaN.
         */
        public void setDiscuss_star(double discuss_star) {
            this.discuss_star = discuss_star;
        }

        public void setDiscuss_content(String discuss_content) {
            this.discuss_content = discuss_content;
        }

        public void setDiscuss_su_content(String discuss_su_content) {
            this.discuss_su_content = discuss_su_content;
        }

        public void setDiscuss_image(ArrayList<String> discuss_image) {
            this.discuss_image = discuss_image;
        }

        public void setArrtime(String arrtime) {
            this.arrtime = arrtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public void setCancel_money(String cancel_money) {
            this.cancel_money = cancel_money;
        }

        public void setDispute_apply_time(String dispute_apply_time) {
            this.dispute_apply_time = dispute_apply_time;
        }

        public void setDispute_finish_time(String dispute_finish_time) {
            this.dispute_finish_time = dispute_finish_time;
        }

        public void setDispute_apply_desc(String dispute_apply_desc) {
            this.dispute_apply_desc = dispute_apply_desc;
        }

        public void setDispute_result(String dispute_result) {
            this.dispute_result = dispute_result;
        }

        public void setDispute_result_time(String dispute_result_time) {
            this.dispute_result_time = dispute_result_time;
        }
    }
}
