/*
 * Holds a response with an int code, a message string and a single detail record whose fields are
 * gift id, name, price, stock and image strings, lists of content and image strings, and an int
 * sell count. Accessors only store and return references, with no checks or copies.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class HelpMainDetailBean implements Serializable{

    /**
     * 0 when absent, as for any int field.
     */
    public int code;

    public HelpMainDetailInfo data;

    public String msg;

    public int getCode() {
        return code;
    }

    public HelpMainDetailInfo getData() {
        return data;
    }


    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(HelpMainDetailInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Inner class, so creating one in code needs an enclosing HelpMainDetailBean instance.
     */
    public class HelpMainDetailInfo implements Serializable{

        /**
         * Both content and image are lists of strings, separate from the single gift_image string,
         * and both are null when absent.
         */
        public List<String> content;

        public String gift_desc;

        public String gift_id;

        public String gift_image;

        public String gift_name;

        public String gift_price;

        public String gift_reg_num;

        public String gift_stock;

        public List<String> image;

        public String is_sell;

        /**
         * Primitive int, so an absent sell count reads as 0.
         */
        public int sell_num;

        public List<String> getContent() {
            return content;
        }

        /**
         * Reads gift_content, which is declared further down; Java lets methods use a field
         * declared later in the class.
         */
        public String getGift_content() {
            return gift_content;
        }

        public String getGift_desc() {
            return gift_desc;
        }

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

        public String getGift_stock() {
            return gift_stock;
        }

        public List<String> getImage() {
            return image;
        }

        public String getIs_sell() {
            return is_sell;
        }

        public int getSell_num() {
            return sell_num;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setGift_desc(String gift_desc) {
            this.gift_desc = gift_desc;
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

        public void setGift_content(String gift_content) {
            this.gift_content = gift_content;
        }

        /**
         * Sits among the setters but is an ordinary public field of HelpMainDetailInfo, read and
         * written by getGift_content and setGift_content above.
         */
        public String gift_content;
        public void setGift_stock(String gift_stock) {
            this.gift_stock = gift_stock;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }
    }
}
