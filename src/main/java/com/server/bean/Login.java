/*
 * Carries a login response: an integer code, a message and a nested Data record of account details
 * and counters. Every field of both classes is public and also has a getter and setter, so code
 * may read or write either way with the same effect. Both classes are Serializable. Calling
 * toString on the outer bean folds in Data's own toString, producing one line of text.
 */
package com.server.bean;

import java.io.Serializable;

public class Login implements Serializable {

    /**
     * These fields are public as well as reachable through the accessors, so a direct write and a
     * setter call land in the same field. code defaults to 0 and the two references to null.
     */
    public int code;
    public String msg;
    /**
     * This is null until set. toString then prints data=null rather than failing, because string
     * concatenation renders a null reference as "null".
     */
    public Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Produces text such as Login{code=1, msg='ok', data=Data{...}}. msg is wrapped in single
        // quotes, and the data part comes from Data.toString, or the word null when data is unset.
        return "Login{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Data is a non-static inner class, so each instance keeps a reference to the Login that
     * created it. Creating one directly takes login.new Data(), and Java serialization of a Data
     * also writes its enclosing Login.
     */
    public class Data implements Serializable {

        public String user_id;
        public String user_name;
        public String real_name;
        public String idnumber;
        public String headimg;
        public String mobile_phone;
        /**
         * The counters order_count, wait_pj, wait_order and service_order are held as text, unlike
         * money and star. Arithmetic or comparison on them needs parsing first.
         */
        public String order_count;
        public String wait_pj;
        /**
         * login_type and beReal are ints, so a value that was never set reads as 0. A zero from
         * that default cannot be told apart from a zero that was actually received.
         */
        public int login_type;
        public int beReal;
        /**
         * money and wait_money are doubles, which store binary fractions inexactly. For example,
         * 0.1 + 0.2 gives 0.30000000000000004, so sums of amounts may need rounding before display
         * or comparison.
         */
        public double money;
        public String zfb;
        public double wait_money;
        public String wait_order;
        public String service_order;
        public String rongtoken;
        public String distric;
        /**
         * star is a double and can hold fractional ratings, while satisfied beside it is text and
         * needs parsing for numeric use.
         */
        public double star;
        public String satisfied;
        public String su_id;
        public String su_address;

        public int getBeReal() {
            return beReal;
        }

        public double getMoney() {
            return money;
        }

        public String getZfb() {
            return zfb;
        }

        public double getWait_money() {
            return wait_money;
        }

        public String getWait_order() {
            return wait_order;
        }

        public String getService_order() {
            return service_order;
        }

        public String getRongtoken() {
            return rongtoken;
        }

        public String getDistric() {
            return distric;
        }

        public double getStar() {
            return star;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public String getSu_id() {
            return su_id;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getWait_pj() {
            return wait_pj;
        }

        public int getLogin_type() {
            return login_type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public void setWait_pj(String wait_pj) {
            this.wait_pj = wait_pj;
        }

        public void setLogin_type(int login_type) {
            this.login_type = login_type;
        }

        public void setBeReal(int beReal) {
            this.beReal = beReal;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public void setWait_money(double wait_money) {
            this.wait_money = wait_money;
        }

        public void setWait_order(String wait_order) {
            this.wait_order = wait_order;
        }

        public void setService_order(String service_order) {
            this.service_order = service_order;
        }

        public void setRongtoken(String rongtoken) {
            this.rongtoken = rongtoken;
        }

        public void setDistric(String distric) {
            this.distric = distric;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        @Override
        public String toString() {
            // The output lists user_id through login_type, the first nine fields, with the Strings
            // in single quotes. beReal, money, zfb, wait_money, wait_order, service_order,
            // rongtoken, distric, star, satisfied, su_id and su_address do not appear in it.
            return "Data{" +
                    "user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", idnumber='" + idnumber + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", mobile_phone='" + mobile_phone + '\'' +
                    ", order_count='" + order_count + '\'' +
                    ", wait_pj='" + wait_pj + '\'' +
                    ", login_type=" + login_type +
                    '}';
        }
    }
}
