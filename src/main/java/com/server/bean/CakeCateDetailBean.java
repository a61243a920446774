/*
 * Carries a service detail response: a code, a message and one CakeCateDetailInfo. The info holds
 * the service's name, price, content, process, images, phone and sales count, plus a list of
 * CakeCateDetailSkuInfo variants. Each variant pairs a spec text with a city price and its own
 * ids. A caller reads the base fields from the info object and the per-variant price from one
 * entry of getService_sku(). All members are plain accessors with no validation or copying.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CakeCateDetailBean implements Serializable {

    private int code;
    private CakeCateDetailInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public CakeCateDetailInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CakeCateDetailInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Declared before the info class that lists it. Because it is non-static, an instance made
     * outside a mapper needs an enclosing bean, as in bean.new CakeCateDetailSkuInfo().
     */
    public class CakeCateDetailSkuInfo implements Serializable {

        /**
         * The price for this variant, kept as a string like the parent's service_price; parse it
         * before any arithmetic.
         */
        private String city_price;
        private String pr_id;
        private String service_id;
        private String service_specs;

        public String getCity_price() {
            return city_price;
        }

        public String getPr_id() {
            return pr_id;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_specs() {
            return service_specs;
        }

        public void setCity_price(String city_price) {
            this.city_price = city_price;
        }

        public void setPr_id(String pr_id) {
            this.pr_id = pr_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_specs(String service_specs) {
            this.service_specs = service_specs;
        }

    }

    /**
     * A non-static inner class. Its lists are declared as concrete ArrayLists, so the setters take
     * ArrayList arguments, not any List.
     */
    public class CakeCateDetailInfo implements Serializable {
        private ArrayList<String> content;
        /**
         * image is a list of strings while service_image is a single string, so the two are filled
         * and read separately.
         */
        private ArrayList<String> image;
        private String mobile_phone;
        /**
         * sell_number is text, not a numeric type; parse it before comparing or summing.
         */
        private String sell_number;
        private String service_content;
        private String service_id;
        private String service_image;
        private String service_name;
        private String service_price;
        private String service_process;
        /**
         * Stored by reference and null until set. An empty list means no variants were supplied,
         * so callers must check the size before picking an entry such as get(0).
         */
        private ArrayList<CakeCateDetailSkuInfo> service_sku;
        /**
         * service_spec on the info is one string, separate from the per-variant service_specs on
         * each SKU entry.
         */
        private String service_spec;

        public ArrayList<String> getContent() {
            return content;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getSell_number() {
            return sell_number;
        }

        public String getService_content() {
            return service_content;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_image() {
            return service_image;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_process() {
            return service_process;
        }

        public ArrayList<CakeCateDetailSkuInfo> getService_sku() {
            return service_sku;
        }

        public String getService_spec() {
            return service_spec;
        }

        public void setContent(ArrayList<String> content) {
            this.content = content;
        }

        public void setImage(ArrayList<String> image) {
            this.image = image;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setSell_number(String sell_number) {
            this.sell_number = sell_number;
        }

        public void setService_content(String service_content) {
            this.service_content = service_content;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_image(String service_image) {
            this.service_image = service_image;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_process(String service_process) {
            this.service_process = service_process;
        }

        public void setService_sku(ArrayList<CakeCateDetailSkuInfo> service_sku) {
            this.service_sku = service_sku;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

    }

}
