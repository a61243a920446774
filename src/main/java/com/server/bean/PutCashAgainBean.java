/*
 * Holds the merchant's stored shop record as a single PutCashInfo under data, together with code
 * and msg. Every field is a string, including the coordinates, so the form reads them straight
 * into text fields.
 */
package com.server.bean;

/**
 * The merchant's shop data, read back to fill the form again.
 */
public class PutCashAgainBean {
    public int code;
    public String msg;
    public PutCashInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PutCashInfo getData() {
        return data;
    }

    public static class PutCashInfo {
        public String shop_name;
        public String shop_phone;
        public String shop_image;
        /**
         * shop_day and shop_hours are free strings; their format is not set here.
         */
        public String shop_day;
        public String shop_hours;
        public String shop_aptitude;
        public String service_type;
        public String cate;
        /**
         * advantage is one string, not a list like AdvantedBean.data, so any split into items
         * happens outside this class.
         */
        public String advantage;
        public String district;
        public String su_address;
        /**
         * su_lat and su_long are strings and must be parsed to doubles for map use.
         */
        public String su_lat;
        public String su_long;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShop_image() {
            return shop_image;
        }

        public String getShop_day() {
            return shop_day;
        }

        public String getShop_hours() {
            return shop_hours;
        }

        public String getShop_aptitude() {
            return shop_aptitude;
        }

        public String getService_type() {
            return service_type;
        }

        public String getCate() {
            return cate;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getDistrict() {
            return district;
        }

        public String getSu_address() {
            return su_address;
        }

        public String getSu_lat() {
            return su_lat;
        }

        public String getSu_long() {
            return su_long;
        }
    }
}
