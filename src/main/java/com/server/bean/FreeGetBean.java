/*
 * Holds one MineHelpMianInfo record with an integer code and a message. That record describes a
 * gift (id, name, image, price, gift_reg_num), express company and number fields, status strings,
 * timestamps and a list of FreeGetHelpInfo entries. Each FreeGetHelpInfo is a flat set of strings:
 * a head image, a state, a time, an is_useful value and a phone value. Data nests only downward,
 * from outer bean to record to help list, and no type reads another's fields. Each accessor just
 * gets or sets one field.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class FreeGetBean implements Serializable {
    /**
     * A non-static inner class, so each helper entry is bound to an enclosing FreeGetBean, and
     * Java serialization of an entry also writes that bean, including its data record.
     */
    public class FreeGetHelpInfo implements Serializable {
        public String help_headimg;
        public String help_state;
        public String help_time;
        public String is_useful;
        /**
         * Kept as a raw string with no format check.
         */
        public String phone;

        public String getHelp_headimg() {
            return this.help_headimg;
        }

        public String getHelp_state() {
            return this.help_state;
        }

        public String getHelp_time() {
            return this.help_time;
        }

        public String getIs_useful() {
            return this.is_useful;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setHelp_headimg(String help_headimg) {
            this.help_headimg = help_headimg;
        }

        public void setHelp_state(String help_state) {
            this.help_state = help_state;
        }

        public void setHelp_time(String help_time) {
            this.help_time = help_time;
        }

        public void setIs_useful(String is_useful) {
            this.is_useful = is_useful;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Also non-static, so constructing one outside FreeGetBean needs an outer instance, as in
     * bean.new MineHelpMianInfo().
     */
    public class MineHelpMianInfo implements Serializable {
        public String addtime;
        public String express_company;
        public String express_sn;
        public String gift_id;
        public String gift_image;
        public String gift_name;
        /**
         * Held as a string while range and sell_num are ints, so arithmetic on the price needs
         * parsing first.
         */
        public String gift_price;
        public String gift_reg_num;
        /**
         * Package-private, unlike the public fields around it, so code outside com.server.bean
         * reaches it only through getHelp and setHelp. Gson reads fields by reflection whatever
         * their access, so the JSON key help still fills it.
         */
        List<FreeGetHelpInfo> help;
        public String lasttime;
        /**
         * A primitive int, so it reads 0 when unset, and a stored 0 looks the same as a missing
         * value.
         */
        public int range;
        public String re_id;
        public String receive_sn;
        public int sell_num;
        /**
         * state and state_value are separate strings, and nothing here keeps them consistent with
         * each other.
         */
        public String state;
        public String state_value;

        public String getAddtime() {
            return this.addtime;
        }

        public String getExpress_company() {
            return this.express_company;
        }

        public String getExpress_sn() {
            return this.express_sn;
        }

        public String getGift_id() {
            return this.gift_id;
        }

        public String getGift_image() {
            return this.gift_image;
        }

        public String getGift_name() {
            return this.gift_name;
        }

        public String getGift_price() {
            return this.gift_price;
        }

        public String getGift_reg_num() {
            return this.gift_reg_num;
        }

        public List<FreeGetHelpInfo> getHelp() {
            return this.help;
        }

        public String getLasttime() {
            return this.lasttime;
        }

        public int getRange() {
            return this.range;
        }

        public String getRe_id() {
            return this.re_id;
        }

        public String getReceive_sn() {
            return this.receive_sn;
        }

        public int getSell_num() {
            return this.sell_num;
        }

        public String getState() {
            return this.state;
        }

        public String getState_value() {
            return this.state_value;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public void setExpress_sn(String express_sn) {
            this.express_sn = express_sn;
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

        public void setHelp(List<FreeGetHelpInfo> help) {
            this.help = help;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public void setRe_id(String re_id) {
            this.re_id = re_id;
        }

        public void setReceive_sn(String receive_sn) {
            this.receive_sn = receive_sn;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_value(String state_value) {
            this.state_value = state_value;
        }
    }

    public int code;
    /**
     * A single record, not a list; it is null until set, and getData returns this same object.
     */
    public MineHelpMianInfo data;
    public String msg;

    public int getCode() {
        return this.code;
    }

    public MineHelpMianInfo getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MineHelpMianInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
