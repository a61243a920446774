/*
 * Holds the registration answer: a code, msg and the new user as Data. Data keeps the user fields
 * as strings, except login_type and beReal, which are ints.
 */
package com.server.bean;

/**
 * Answer of registration; data is the new user, with the same keys as Login.Data.
 */
public class Register {
    public int code;
    public String msg;
    /**
     * data has no getter, so callers read the field directly.
     */
    public Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class Data {
        public String user_id;
        public String user_name;
        public String headimg;
        public String mobile_phone;
        public String order_count;
        public String idnumber;
        public String wait_pj;
        /**
         * A missing int key leaves login_type and beReal at 0.
         */
        public int login_type;
        public int beReal;
        public String zfb;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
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

        public String getIdnumber() {
            return idnumber;
        }

        public String getWait_pj() {
            return wait_pj;
        }

        public int getLogin_type() {
            return login_type;
        }

        public int getBeReal() {
            return beReal;
        }

        public String getZfb() {
            return zfb;
        }
    }
}
