/*
 * Models one order response: a code and a message wrap a ShoppingCartInfo. That record holds the
 * order's identifiers, times, money amounts, courier details, order and refund status, a goods
 * list and a delivery address. The nested ShoppingGoodsInfo and ShoppingAddressInfo types fill the
 * goods list and the address field, so reading a full order walks from data to goods and
 * address_android. Money and most times are strings, the two status codes are int and the two
 * remaining time values are long. Every accessor just reads or assigns a field.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCartBean implements Serializable {
    public int code;
    public String msg;
    /**
     * A single order record that stays null until it is set or filled. A caller should check it
     * before reaching goods or the address.
     */
    public ShoppingCartInfo data;

    public int getCode() {
        return code;
    }

    public ShoppingCartInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ShoppingCartInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A non-static inner class, as are ShoppingGoodsInfo and ShoppingAddressInfo, so each must be
     * created through an enclosing ShoppingCartBean, e.g. cart.new ShoppingGoodsInfo().
     */
    public class ShoppingCartInfo implements Serializable{
        public String order_id;
        public String order_sn;
        public String addtime;
        public String pay_time;
        /**
         * price, freight, amount and penalty are text, so any sum must be parsed by the caller
         * first. Adding the strings concatenates them: "10" + "5" gives "105", not 15.
         */
        public String price;
        public String freight;
        public String amount;
        public String courier;
        public String courier_phone;
        public String penalty;
        /**
         * order_code and refund_code are ints paired with order_msg and refund_msg. An absent code
         * stays 0, so 0 cannot be told apart from a missing value here.
         */
        public int order_code;
        public String order_msg;
        public String apply_time;
        public int refund_code;
        public String refund_msg;
        public String refund_amount;
        public String refund_time;
        public String no_reason;
        /**
         * goods may be null when it was not supplied. The getter returns the stored list itself,
         * so edits made through it change this order.
         */
        public ArrayList<ShoppingGoodsInfo> goods;
        /**
         * address_android holds one ShoppingAddressInfo rather than a list, and it is null when
         * the response has none.
         */
        public ShoppingAddressInfo address_android;
        /**
         * remain_time and expected_time are long, unlike the string times above, so they can be
         * compared or subtracted directly without parsing. They default to 0 when absent.
         */
        public long remain_time;
        public long expected_time;

        public ShoppingAddressInfo getAddress_android() {
            return address_android;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getCourier() {
            return courier;
        }

        public String getCourier_phone() {
            return courier_phone;
        }

        public long getExpected_time() {
            return expected_time;
        }

        public String getFreight() {
            return freight;
        }

        public ArrayList<ShoppingGoodsInfo> getGoods() {
            return goods;
        }

        public String getNo_reason() {
            return no_reason;
        }

        public int getOrder_code() {
            return order_code;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_msg() {
            return order_msg;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPenalty() {
            return penalty;
        }

        public String getPrice() {
            return price;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public int getRefund_code() {
            return refund_code;
        }

        public String getRefund_msg() {
            return refund_msg;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public long getRemain_time() {
            return remain_time;
        }

        public void setAddress_android(ShoppingAddressInfo address_android) {
            this.address_android = address_android;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public void setCourier(String courier) {
            this.courier = courier;
        }

        public void setCourier_phone(String courier_phone) {
            this.courier_phone = courier_phone;
        }

        public void setExpected_time(long expected_time) {
            this.expected_time = expected_time;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setGoods(ArrayList<ShoppingGoodsInfo> goods) {
            this.goods = goods;
        }

        public void setNo_reason(String no_reason) {
            this.no_reason = no_reason;
        }

        public void setOrder_code(int order_code) {
            this.order_code = order_code;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_msg(String order_msg) {
            this.order_msg = order_msg;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public void setRefund_code(int refund_code) {
            this.refund_code = refund_code;
        }

        public void setRefund_msg(String refund_msg) {
            this.refund_msg = refund_msg;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }


        public void setRemain_time(long remain_time) {
            this.remain_time = remain_time;
        }
    }

    /**
     * One line item. goods_price and goods_num are strings, so a line total needs both parsed:
     * "2.50" and "3" give 7.50 only after conversion. is_sellout is plain text too, and nothing
     * here defines its values.
     */
    public class ShoppingGoodsInfo implements Serializable{
        public String goods_id;
        public String goods_name;
        public String goods_image;
        public String goods_price;
        public String goods_num;
        public String is_sellout;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getIs_sellout() {
            return is_sellout;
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

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setIs_sellout(String is_sellout) {
            this.is_sellout = is_sellout;
        }
    }

    /**
     * One delivery address whose fields, including aid and is_select, are unchecked text.
     * Comparing them needs equals rather than ==.
     */
    public class ShoppingAddressInfo implements Serializable{
        public String aid;
        public String name;
        public String phone;
        public String address;
        public String house;
        public String is_select;

        public String getAddress() {
            return address;
        }

        public String getAid() {
            return aid;
        }

        public String getHouse() {
            return house;
        }

        public String getIs_select() {
            return is_select;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
