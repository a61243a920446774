/*
 * Holds one response envelope: an integer code, a message and a single nested AgainOrderInfo
 * record describing a service with its shop, prices, spec, type and image list. Callers read the
 * envelope and then reach the record through getData(). Every member is a plain getter or setter
 * with no checks, so null, empty or malformed values pass through unchanged.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class AgainOrderBean implements Serializable {

    private int code;

    /**
     * Null until setData is called or a mapper fills it, so check it for null before reading any
     * AgainOrderInfo field.
     */
    private AgainOrderInfo data;

    private String msg;

    public int getCode() {
        return code;
    }

    public AgainOrderInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AgainOrderInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, so creating an instance outside a mapper needs an enclosing
     * AgainOrderBean, as in bean.new AgainOrderInfo().
     */
    public class AgainOrderInfo implements Serializable {

        private String service_id;
        /**
         * The setter stores the given list reference without copying it, so later changes to that
         * list show through getService_image().
         */
        private List<String> service_image;
        private String service_name;
        /**
         * The old and current prices are strings, so any comparison or arithmetic must parse them
         * first and handle non-numeric text.
         */
        private String service_old_price;
        private String service_price;
        private String service_spec;
        private String service_type;
        private String shop_name;
        private String su_id;

        public String getService_id() {
            return service_id;
        }

        public List<String> getService_image() {
            return service_image;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_old_price() {
            return service_old_price;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getService_type() {
            return service_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSu_id() {
            return su_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_image(List<String> service_image) {
            this.service_image = service_image;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_old_price(String service_old_price) {
            this.service_old_price = service_old_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

    }

}
