/*
 * Holds one response-style record: an integer code, a message string and a list of
 * MineHelpMianInfo rows, each row a flat set of gift, state, time and shipping values. Every field
 * is public and also has a plain getter and setter, so callers may use either path to the same
 * storage, and neither path checks its input. MineHelpMianInfo is a non-static inner class, so
 * each row is tied to the MineHelpMianBean that created it.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class MineHelpMianBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Null until set; getData returns this same list object, so adding or removing rows through it
     * changes the bean.
     */
    public List<MineHelpMianInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MineHelpMianInfo> getData() {
        return data;
    }

    public void setData(List<MineHelpMianInfo> data) {
        this.data = data;
    }

    /**
     * Creating a row needs an enclosing bean, as bean.new MineHelpMianInfo(). Serializing a row
     * also writes that enclosing bean, with its code, msg and whole data list, through the hidden
     * outer reference.
     */
    public class MineHelpMianInfo implements Serializable {

        public String gift_id;
        public String gift_name;
        public String gift_image;
        /**
         * Price and times are kept as text, not numbers, so any arithmetic or ordering needs
         * parsing first; they hold whatever string was set, including null.
         */
        public String gift_price;
        public String state;
        public String state_value;
        public String lasttime;
        public String re_id;
        public String addtime;
        /**
         * range and sell_num are the only int fields here, so an unset value reads as 0 rather
         * than null.
         */
        public int range;
        public String express_sn;
        public String express_company;
        public String receive_sn;
        public int sell_num;
        public String gift_reg_num;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_image() {
            return gift_image;
        }

        public void setGift_image(String gift_image) {
            this.gift_image = gift_image;
        }

        public String getGift_price() {
            return gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_value() {
            return state_value;
        }

        public void setState_value(String state_value) {
            this.state_value = state_value;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getRe_id() {
            return re_id;
        }

        public void setRe_id(String re_id) {
            this.re_id = re_id;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public int getSell_num() {
            return sell_num;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }


        public String getExpress_sn() {
            return express_sn;
        }

        public void setExpress_sn(String express_sn) {
            this.express_sn = express_sn;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getReceive_sn() {
            return receive_sn;
        }

        public void setReceive_sn(String receive_sn) {
            this.receive_sn = receive_sn;
        }

        public String getGift_reg_num() {
            return gift_reg_num;
        }

        public void setGift_reg_num(String gift_reg_num) {
            this.gift_reg_num = gift_reg_num;
        }
    }
}
