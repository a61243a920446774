/*
 * Holds an integer code, a message string and one FreshOrderSuccessInfo payload describing a
 * single order. That payload has string ids, amounts and a creation time, two long time values and
 * a list of FreshOrderGoodsInfo line entries. Each accessor reads or assigns its public field
 * directly, with no checks or copies. Both nested types are non-static, so they are created
 * through a FreshOrderSuccessBean, and serializing one also writes its enclosing bean.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FreshOrderSuccessBean implements Serializable{

    public int code;
    public String msg;
    /**
     * A single object payload, null until setData is called.
     */
    public FreshOrderSuccessInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FreshOrderSuccessInfo getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(FreshOrderSuccessInfo data) {
        this.data = data;
    }

    public class FreshOrderSuccessInfo implements Serializable{

        public String order_id;
        public String order_sn;
        /**
         * create_time is a String while expected_time and remain_time are long, so comparing
         * across them needs a conversion that this class does not provide.
         */
        public String create_time;
        public String amount;
        public String price;
        public String freight;
        public ArrayList<FreshOrderGoodsInfo> goods;
        /**
         * A primitive long, so an unset value reads as 0 rather than null and cannot be told apart
         * from a stored 0.
         */
        public long expected_time;
        public long remain_time;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }

        public String getFreight() {
            return freight;
        }

        public ArrayList<FreshOrderGoodsInfo> getGoods() {
            return goods;
        }

        public long getExpected_time() {
            return expected_time;
        }

        public long getRemain_time() {
            return remain_time;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        /**
         * Stores the given list reference, so edits made through the caller's reference show
         * through getGoods.
         */
        public void setGoods(ArrayList<FreshOrderGoodsInfo> goods) {
            this.goods = goods;
        }

        public void setExpected_time(long expected_time) {
            this.expected_time = expected_time;
        }

        public void setRemain_time(long remain_time) {
            this.remain_time = remain_time;
        }
    }

    /**
     * A line entry of FreshOrderSuccessInfo.goods. Each entry repeats order_sn and order_id
     * alongside order_gid, and nothing here ensures they match the enclosing order.
     */
    public class FreshOrderGoodsInfo implements Serializable{

        public String goods_id;
        public String goods_image;
        public String goods_name;
        public String goods_price;
        /**
         * Quantity and price are both strings, so summing them into a total requires parsing
         * outside this class.
         */
        public String goods_num;
        /**
         * Held as a String here, whereas the goods types in FreshDetailBean and FreshFoodBean use
         * int for is_sellout, so values cannot be copied between them without conversion.
         */
        public String is_sellout;
        public String order_sn;
        public String order_gid;
        public String order_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getIs_sellout() {
            return is_sellout;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_gid() {
            return order_gid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setIs_sellout(String is_sellout) {
            this.is_sellout = is_sellout;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_gid(String order_gid) {
            this.order_gid = order_gid;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
