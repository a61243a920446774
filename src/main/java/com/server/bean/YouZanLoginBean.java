/*
 * Holds the shop login answer. The session values sit two levels down, under token and then data,
 * and either level may be null, so check both before calling getToken().getData().
 */
package com.server.bean;

/**
 * Answer of YZshop/yz_login: the shop session token for the web shop.
 */
public class YouZanLoginBean {
    public int code;
    public String msg;
    public TokenBean token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TokenBean getToken() {
        return token;
    }

    public static class TokenBean {
        public DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            public String access_token;
            /**
             * cookie_key and cookie_value are separate text fields; nothing here joins them into a
             * cookie.
             */
            public String cookie_key;
            public String cookie_value;

            public String getAccess_token() {
                return access_token;
            }

            public String getCookie_key() {
                return cookie_key;
            }

            public String getCookie_value() {
                return cookie_value;
            }
        }
    }
}
