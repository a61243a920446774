/*
 * Carries a list of PushInfo records, each a flat set of public fields with accessors and a
 * toString that prints all twelve fields in a fixed order. Unlike the other envelopes in this
 * package, it has no code or message field, only data. PushInfo is an inner class, so each record
 * references its enclosing JPushbean, and Java serialization of a record also writes that
 * envelope.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class JPushbean implements Serializable {

    /**
     * Public and also exposed through the accessors; null until it is set.
     */
    public List<PushInfo> data;

    public List<PushInfo> getData() {
        return data;
    }

    public void setData(List<PushInfo> data) {
        this.data = data;
    }

    public class PushInfo implements Serializable {

        public String advantage;
        public String arrtime;
        public String de_order;
        public String headimg;
        public String mobile_phone;
        public String satisfied;
        /**
         * sex, star and su_id are ints, so a missing value reads as 0 and cannot be told apart
         * from a real 0. su_id is an int here, while the su_id fields in InformationServerBean are
         * Strings.
         */
        public int sex;
        public String so_id;
        public int star;
        public int su_id;
        public String su_voice;
        public String user_name;

        public String getAdvantage() {
            return advantage;
        }

        public String getArrtime() {
            return arrtime;
        }

        public String getDe_order() {
            return de_order;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public int getSex() {
            return sex;
        }

        public String getSo_id() {
            return so_id;
        }

        public int getStar() {
            return star;
        }

        public int getSu_id() {
            return su_id;
        }

        public String getSu_voice() {
            return su_voice;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setArrtime(String arrtime) {
            this.arrtime = arrtime;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSo_id(String so_id) {
            this.so_id = so_id;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSu_id(int su_id) {
            this.su_id = su_id;
        }

        public void setSu_voice(String su_voice) {
            this.su_voice = su_voice;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Builds the text by plain concatenation: string fields appear in single quotes and ints
         * appear bare. A null string prints as 'null', so mobile_phone='null' means the field is
         * unset, not that it holds the text null. The order differs from the declaration order.
         * The output includes mobile_phone and user_name as stored, so anything that logs it logs
         * those values too.
         */
        @Override
        public String toString() {
            return "PushInfo{" +
                    "mobile_phone='" + mobile_phone + '\'' +
                    ", star=" + star +
                    ", advantage='" + advantage + '\'' +
                    ", su_id=" + su_id +
                    ", sex=" + sex +
                    ", satisfied='" + satisfied + '\'' +
                    ", su_voice='" + su_voice + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", arrtime='" + arrtime + '\'' +
                    ", de_order='" + de_order + '\'' +
                    ", so_id='" + so_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    '}';
        }
    }
}
