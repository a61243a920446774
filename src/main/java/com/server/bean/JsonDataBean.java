/*
 * Holds one goods line: an int id, an int quantity and a price kept as a String. A line total
 * therefore needs parsing; for example, num 3 and price "2.5" give 7.5 after Double.parseDouble.
 */
package com.server.bean;

import java.io.Serializable;

public class JsonDataBean implements Serializable {
    public int goods_id;
    public int num;
    public String price;

    public int getGoods_id() {
        return goods_id;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
