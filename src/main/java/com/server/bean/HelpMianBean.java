/*
 * Holds a response of an int code, a message and a list of summary records carrying gift id,
 * image, name, price and reg-num strings plus an int sell count. Accessors only store and return
 * references, so the list is shared, not copied.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class HelpMianBean implements Serializable{

    public int code;

    public String msg;

    public List<HelpMianInfo> data;

    public int getCode() {
        return code;
    }

    public List<HelpMianInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<HelpMianInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Inner class, so creating one in code needs an enclosing HelpMianBean instance.
     */
    public class HelpMianInfo implements Serializable{

        public String gift_id;

        public String gift_image;

        public String gift_name;

        public String gift_price;

        public String gift_reg_num;

        /**
         * Defaults to 0 when absent, unlike the string fields, which stay null.
         */
        public int sell_num;

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_image() {
            return gift_image;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_price() {
            return gift_price;
        }

        public String getGift_reg_num() {
            return gift_reg_num;
        }

        public int getSell_num() {
            return sell_num;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_image(String gift_image) {
            this.gift_image = gift_image;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public void setGift_reg_num(String gift_reg_num) {
            this.gift_reg_num = gift_reg_num;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }
    }
}
