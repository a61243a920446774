/*
 * Holds a response with two independent lists next to the int code and msg. cat is a list of
 * ServerCatInfo id-name pairs, and data is a list of ServerInfo service entries. Each ServerInfo
 * gives ids, a name, an image, service_price and service_old_price, type, spec, category name,
 * day, hours, process text and an image list. It also carries is_sell, goods_num, is_pay and
 * addtime. Both nested types are inner classes, so their instances hold a reference to the
 * enclosing bean. Nothing ties an entry in data to an entry in cat; callers match them by cat_id
 * when needed.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerlistBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Category list delivered alongside data. It is null when absent and independent of data, so
     * its order and length need not match data.
     */
    public List<ServerCatInfo> cat;
    public List<ServerInfo> data;

    public List<ServerCatInfo> getCat() {
        return cat;
    }

    public int getCode() {
        return code;
    }

    public List<ServerInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCat(List<ServerCatInfo> cat) {
        this.cat = cat;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ServerInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class ServerInfo implements Serializable {

        public String service_id;
        public String user_id;
        public String cat_id;
        public String service_name;
        public String image;
        /**
         * Both price fields are text. Getting 20 from "100" and "80" requires parsing each with a
         * numeric parser first, and a null old price must be handled separately.
         */
        public String service_price;
        public String service_old_price;
        public String service_type;
        public String service_spec;
        /**
         * is_sell, goods_num, is_pay and addtime are private, unlike the fields around them. Code
         * outside the class reaches them only through the accessors, while the other fields can
         * also be read directly.
         */
        private String is_sell;
        private String goods_num;
        public String cat_name;
        /**
         * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int is_pay;
        private String addtime;
        public String service_day;
        public String service_hours;
        public String service_process;
        /**
         * ArrayList rather than List, so setService_image accepts only an ArrayList; the field is
         * null when the source has no image list.
         */
        public ArrayList<String> service_image;

        public String getService_id() {
            return service_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getImage() {
            return image;
        }

        public String getService_price() {
            return service_price;
        }

        public String getService_old_price() {
            return service_old_price;
        }

        public String getService_type() {
            return service_type;
        }

        public String getService_spec() {
            return service_spec;
        }

        public String getIs_sell() {
            return is_sell;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getCat_name() {
            return cat_name;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getService_day() {
            return service_day;
        }

        public String getService_hours() {
            return service_hours;
        }

        public String getService_process() {
            return service_process;
        }

        public ArrayList<String> getService_image() {
            return service_image;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setService_old_price(String service_old_price) {
            this.service_old_price = service_old_price;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setService_day(String service_day) {
            this.service_day = service_day;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }

        public void setService_process(String service_process) {
            this.service_process = service_process;
        }

        public void setService_image(ArrayList<String> service_image) {
            this.service_image = service_image;
        }
    }

    /**
     * Plain id-name pair. Like ServerInfo it is an inner class, so creating one needs an enclosing
     * ServerlistBean instance.
     */
    public class ServerCatInfo implements Serializable {

        public String cat_id;
        public String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
