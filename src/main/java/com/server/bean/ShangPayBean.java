/*
 * Carries one response whose code and msg sit beside a single ShangPayInfo record, all of whose
 * fields are strings. That record gathers contact details, a service with its spec, price, count
 * and type value, free text, and a few further identifiers. Every value is a public field with a
 * matching getter and setter that store and return the reference unchanged. Nothing here
 * validates, trims or converts.
 */
package com.server.bean;

import java.io.Serializable;

/**
 * Unlike the other response wrappers in this package, this outer class does not implement
 * Serializable, while its inner ShangPayInfo does.
 */
public class ShangPayBean {
    public int code;
    public String msg;
    /**
     * A single object rather than a list, so a response carries at most one record. It stays null
     * when nothing has set it.
     */
    public ShangPayInfo data;

    public int getCode() {
        return code;
    }

    public ShangPayInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ShangPayInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so a ShangPayInfo built in code needs an enclosing ShangPayBean
     * instance, as in bean.new ShangPayInfo().
     */
    public class ShangPayInfo implements Serializable{
        public String phone;
        public String address;
        public String name;
        public String headimg;
        public String cat_name;
        public String service_spec;
        public String service_id;
        public String service_type_value;
        /**
         * service_num, service_price and lasttime are strings. Any count, money or time value must
         * be parsed by the caller, which must also handle empty or malformed text.
         */
        public String service_num;
        public String lasttime;
        public String content;
        public String service_price;
        public String service_name;
        public String de_cat;
        public String de_order;
        /**
         * de_cat, de_order and de_id are stored and returned as opaque text. Nothing in this class
         * relates them to the other fields.
         */
        public String de_id;

        public String getAddress() {
            return address;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getContent() {
            return content;
        }

        public String getDe_cat() {
            return de_cat;
        }

        public String getDe_id() {
            return de_id;
        }

        public String getDe_order() {
            return de_order;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getLasttime() {
            return lasttime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_num() {
            return service_num;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_type_value() {
            return service_type_value;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDe_cat(String de_cat) {
            this.de_cat = de_cat;
        }

        public void setDe_id(String de_id) {
            this.de_id = de_id;
        }

        public void setDe_order(String de_order) {
            this.de_order = de_order;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setService_type_value(String service_type_value) {
            this.service_type_value = service_type_value;
        }
    }
}
