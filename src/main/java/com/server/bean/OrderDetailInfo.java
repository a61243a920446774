/*
 * Models one order detail reply: an integer code, a message and a DataInfo holding the values
 * about the order, its parties, media, cancellation, refund and dispute. DataInfo nests DisputeIfo
 * for dispute details and also declares DiscussInfo, and all of these are non-static inner classes
 * chained to their enclosing instance. Most fields are public with plain accessors, so the same
 * value can be read or written directly or through a getter or setter, with no checks or
 * conversions on either path. Several values exist in more than one form, such as a text dispute
 * field beside a DisputeIfo object, and nothing keeps them in step.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 我的订单列表详情界面，bean类
public class OrderDetailInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field changes it, and earlier serialized forms of this class then
     * fail to read.
     */
    public int code;
    public String msg;
    /**
     * Null until setData is called; every order value lives in this one DataInfo, not in the outer
     * bean.
     */
    public DataInfo data;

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

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing OrderDetailInfo, as
     * info.new DataInfo(). DisputeIfo and DiscussInfo instances in turn need a DataInfo. Like
     * the outer class, it implements Serializable.
     */
    public class DataInfo implements Serializable {

        /**
         * Identifiers, addresses, times, range and most amounts are strings, so they keep whatever
         * text was set, may be null, and need parsing before arithmetic or comparison.
         */
        public String de_id;
        public String cat_name;
        public String city;
        public String district;
        public String address;
        public String de_range;
        /**
         * pay is a double, so it reads 0.0 when unset; the other amounts money, cancel_money and
         * bigprice are strings, so combining them with pay needs a parse step.
         */
        public double pay;
        public String finish_time;
        public String arrtime;
        public String sex;
        public String content;
        /**
         * photo, video, videopic and voice are public strings, while photourl, videourl,
         * videopicurl and voiceurl below are private and reachable outside the outer class only
         * through their accessors; nothing links a value to its url counterpart.
         */
        public String photo;
        public String video;
        public String videopic;
        public String voice;
        public String lasttime;
        public String order_state;
        public String cancel;
        public String refund_desc;           // 退款理由
        /**
         * dispute is a plain string and dispute_info further down is a DisputeIfo object; setting
         * one does not update the other.
         */
        public String dispute;
        public String dispute_result;
        public String dispute_finish_time;
        /**
         * user_id, su_user_id and su_id are separate strings; nothing here checks that they agree
         * or differ.
         */
        public String user_id;
        public String su_user_id;
        public String mobile_phone;
        public String headimg;
        public String user_name;
        public String discuss_content;
        public String de_order;
        /**
         * photourl is a list while photo is a single string; getPhotourl returns this very list,
         * so edits through it change the bean.
         */
        private List<String> photourl;    // 大图，用以显示
        private String videourl;
        private String videopicurl;
        private String voiceurl;
        public String refund;           // 是否退款
        /**
         * su_lat and su_long are strings, so any numeric use needs parsing, e.g.
         * Double.parseDouble, which throws on null or non-numeric text.
         */
        public String su_lat;
        public String su_long;
        public String top_cat_name;
        public String cancel_type;
        public String cancel_time;
        public String cancel_money;
        public String su_id;            // 接单方id
        public String refund_result;
        public String dispute_apply_time;
        public String dispute_apply_desc;
        public String pubtime;
        public String su_address;
        public String bigprice;
        public String su_headimg;// 商家的头像
        public String service_type_value;//订单的服务方式
        /**
         * discuss_star is a double here, while DiscussInfo.star is an int, so a value such as 4.5
         * fits this field but needs an explicit cast, which drops the fraction, to fit
         * DiscussInfo.
         */
        public double discuss_star;
        public String discuss_su_content;
        /**
         * Declared as the concrete ArrayList, so setDiscuss_image only accepts an ArrayList and a
         * plain List must be copied into one first.
         */
        public ArrayList<String> discuss_image;
        public String shop_name;
        public String shop_phone;
        public String money;
        /**
         * This msg hides the outer OrderDetailInfo.msg inside DataInfo: an unqualified msg or
         * getMsg() here means the DataInfo value, and reaching the outer one needs
         * OrderDetailInfo.this.msg.
         */
        public String msg;
        /**
         * return_code is a string, unlike the outer int code, so comparing the two needs a
         * conversion.
         */
        public String return_code;
        public String return_msg;

        public String getDe_id() {
            return de_id;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDe_range() {
            return de_range;
        }

        public void setDe_range(String de_range) {
            this.de_range = de_range;
        }

        /**
         * Returns 0.0 rather than null when pay was never set, so an unset pay looks like a zero
         * amount.
         */
        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getArrtime() {
            return arrtime;
        }

        public void setArrtime(String arrtime) {
            this.arrtime = arrtime;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideopic() {
            return videopic;
        }

        public void setVideopic(String videopic) {
            this.videopic = videopic;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getRefund_desc() {
            return refund_desc;
        }

        public void setRefund_desc(String refund_desc) {
            this.refund_desc = refund_desc;
        }

        public String getDispute() {
            return dispute;
        }

        public void setDispute(String dispute) {
            this.dispute = dispute;
        }

        public String getDispute_result() {
            return dispute_result;
        }

        public void setDispute_result(String dispute_result) {
            this.dispute_result = dispute_result;
        }

        public String getDispute_finish_time() {
            return dispute_finish_time;
        }

        public void setDispute_finish_time(String dispute_finish_time) {
            this.dispute_finish_time = dispute_finish_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSu_user_id() {
            return su_user_id;
        }

        public void setSu_user_id(String su_user_id) {
            this.su_user_id = su_user_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Lists a fixed subset of fields, each string quoted and pay unquoted because it is a
         * double; e.g. pay 12.5 with city null gives pay=12.5 and city='null'. Fields such as
         * refund, cancel, money and dispute_info are not included.
         */
        @Override
        public String toString() {
            return "DataInfo{" +
                    "de_id='" + de_id + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", address='" + address + '\'' +
                    ", de_range='" + de_range + '\'' +
                    ", pay=" + pay +
                    ", finish_time='" + finish_time + '\'' +
                    ", sex='" + sex + '\'' +
                    ", content='" + content + '\'' +
                    ", photo='" + photo + '\'' +
                    ", video='" + video + '\'' +
                    ", videopic='" + videopic + '\'' +
                    ", voice='" + voice + '\'' +
                    ", order_state='" + order_state + '\'' +
                    ", dispute='" + dispute + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", su_user_id='" + su_user_id + '\'' +
                    ", mobile_phone='" + mobile_phone + '\'' +
                    ", su_headimg='" + su_headimg + '\'' +
                    ", discussInfo=" + "}";
        }

        public String getDiscuss_content() {
            return discuss_content;
        }

        public void setDiscuss_content(String discuss_content) {
            this.discuss_content = discuss_content;
        }

        public String getDe_order() {
            return de_order;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        /**
         * Returns the stored list itself, null until setPhotourl is called.
         */
        public List<String> getPhotourl() {
            return photourl;
        }

        public void setPhotourl(List<String> photourl) {
            this.photourl = photourl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getVideopicurl() {
            return videopicurl;
        }

        public void setVideopicurl(String videopicurl) {
            this.videopicurl = videopicurl;
        }

        public String getVoiceurl() {
            return voiceurl;
        }

        public void setVoiceurl(String voiceurl) {
            this.voiceurl = voiceurl;
        }

        public String getRefund() {
            return refund;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        /**
         * Needs an enclosing DataInfo, as data.new DisputeIfo(), and that DataInfo in turn needs
         * an OrderDetailInfo; serializing a DisputeIfo therefore also writes its DataInfo and the
         * whole outer bean through the hidden outer references.
         */
        public class DisputeIfo implements Serializable {
            public String state;

            public String result;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            /**
             * These accessors use apply_desc, prove_img, u_img and s_img, which are declared after
             * them; Java lets methods use fields regardless of declaration order.
             */
            public String getApply_desc() {
                return apply_desc;
            }

            public void setApply_desc(String apply_desc) {
                this.apply_desc = apply_desc;
            }

            public String getProve_img() {
                return prove_img;
            }

            public void setProve_img(String prove_img) {
                this.prove_img = prove_img;
            }

            public String getU_img() {
                return u_img;
            }

            public void setU_img(String u_img) {
                this.u_img = u_img;
            }

            public String getS_img() {
                return s_img;
            }

            public void setS_img(String s_img) {
                this.s_img = s_img;
            }

            /**
             * The four strings here are null until set and are separate from DataInfo's own
             * dispute_apply_desc.
             */
            public String apply_desc;
            public String prove_img;
            public String u_img;
            public String s_img;


        }

        /**
         * Null until setDispute_info is called; it is not derived from the string fields dispute,
         * dispute_result or dispute_finish_time.
         */
        public DisputeIfo dispute_info;

        public DisputeIfo getDispute_info() {
            return dispute_info;
        }

        public void setDispute_info(DisputeIfo dispute_info) {
            this.dispute_info = dispute_info;
        }

        /**
         * Unlike DisputeIfo, this inner class does not implement Serializable, so placing an
         * instance in an object graph that gets serialized throws NotSerializableException.
         */
        public class DiscussInfo {
            public String getSatisfied() {
                return satisfied;
            }

            public void setSatisfied(String satisfied) {
                this.satisfied = satisfied;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            /**
             * satisfied is a string and star an int, so an unset star reads 0.
             */
            public String satisfied;
            public int star;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public String getSu_long() {
            return su_long;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public String getTop_cat_name() {
            return top_cat_name;
        }

        public void setTop_cat_name(String top_cat_name) {
            this.top_cat_name = top_cat_name;
        }

        /**
         * cancel_type and cancel_time are kept as text, like cancel itself, and none of them is
         * checked against the others.
         */
        public String getCancel_type() {
            return cancel_type;
        }

        public void setCancel_type(String cancel_type) {
            this.cancel_type = cancel_type;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        /**
         * cancel_money is text, so a value such as "12.50" must be parsed into a number before any
         * calculation.
         */
        public String getCancel_money() {
            return cancel_money;
        }

        public void setCancel_money(String cancel_money) {
            this.cancel_money = cancel_money;
        }

        /**
         * su_id is set on its own; setting su_user_id leaves it unchanged.
         */
        public String getSu_id() {
            return su_id;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public String getRefund_result() {
            return refund_result;
        }

        public void setRefund_result(String refund_result) {
            this.refund_result = refund_result;
        }

        public String getDispute_apply_time() {
            return dispute_apply_time;
        }

        public void setDispute_apply_time(String dispute_apply_time) {
            this.dispute_apply_time = dispute_apply_time;
        }

        public String getDispute_apply_desc() {
            return dispute_apply_desc;
        }

        public void setDispute_apply_desc(String dispute_apply_desc) {
            this.dispute_apply_desc = dispute_apply_desc;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public String getSu_address() {
            return su_address;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        /**
         * bigprice is a string like the other amounts except pay, so it holds exactly the text
         * set.
         */
        public String getBigprice() {
            return bigprice;
        }

        public void setBigprice(String bigprice) {
            this.bigprice = bigprice;
        }

        public void setSu_headimg(String su_headimg) {
            this.su_headimg = su_headimg;
        }

        public String getSu_headimg() {
            return su_headimg;
        }

        public void setService_type_value(String service_type_value) {
            this.service_type_value = service_type_value;
        }

        public String getService_type_value() {
            return service_type_value;
        }

        /**
         * Stores any double as given, negative or fractional, with no range check.
         */
        public void setDiscuss_star(double discuss_star) {
            this.discuss_star = discuss_star;
        }

        public double getDiscuss_star() {
            return discuss_star;
        }

        public void setDiscuss_su_content(String discuss_su_content) {
            this.discuss_su_content = discuss_su_content;
        }

        public String getDiscuss_su_content() {
            return discuss_su_content;
        }

        /**
         * Returns the stored ArrayList itself, so adding images through it changes this DataInfo.
         */
        public ArrayList<String> getDiscuss_image() {
            return discuss_image;
        }

        public void setDiscuss_image(ArrayList<String> discuss_image) {
            this.discuss_image = discuss_image;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Reads the DataInfo msg, not the outer bean's msg with the same name.
         */
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        /**
         * return_msg and msg are independent fields; setting one leaves the other unchanged.
         */
        public String getReturn_msg() {
            return return_msg;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }
    }
}
