/*
 * Holds a response with a code, a message and one CashServerInfo. The info carries a category,
 * district, type, advantage text, two addresses and the su_lat and su_long values, all as strings.
 * Every field is public and also exposed through getters and setters, with no checks or
 * conversions.
 */
package com.server.bean;

import java.io.Serializable;

public class CashServerBean {

    public int code;
    public CashServerInfo data;
    public String msg;

    public int getCode() {
        return code;
    }

    public CashServerInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CashServerInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class; outside a mapper, an instance needs an enclosing CashServerBean,
     * as in bean.new CashServerInfo().
     */
    public class CashServerInfo implements Serializable {
        public String advantage;
        /**
         * cate and type are plain strings; this class gives their values no meaning.
         */
        public String cate;
        public String district;
        public String reg_address;
        public String su_address;
        /**
         * su_lat and su_long must be parsed before numeric use; Double.parseDouble throws on null,
         * empty or non-numeric text.
         */
        public String su_lat;
        public String su_long;
        public String type;

        public String getAdvantage() {
            return advantage;
        }

        public String getCate() {
            return cate;
        }

        public String getDistrict() {
            return district;
        }

        public String getReg_address() {
            return reg_address;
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

        public String getType() {
            return type;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setReg_address(String reg_address) {
            this.reg_address = reg_address;
        }

        public void setSu_address(String su_address) {
            this.su_address = su_address;
        }

        public void setSu_lat(String su_lat) {
            this.su_lat = su_lat;
        }

        public void setSu_long(String su_long) {
            this.su_long = su_long;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
