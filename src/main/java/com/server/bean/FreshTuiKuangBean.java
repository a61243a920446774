/*
 * Holds the refund detail of a fresh-food order. data is one FreshTuiKuangInfo with the order
 * amount, the penalty, the refund amount and the refunded goods lines.
 */
package com.server.bean;

import java.util.ArrayList;

/**
 * Refund detail of a fresh-food order.
 */
public class FreshTuiKuangBean {
    public int code;
    public String msg;
    public FreshTuiKuangInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FreshTuiKuangInfo getData() {
        return data;
    }

    public static class FreshTuiKuangInfo {
        /**
         * amount is text while penalty and refund_amount are doubles, so amount must be parsed
         * before it is compared with them.
         */
        public String amount;
        public double penalty;
        public double refund_amount;
        public ArrayList<TuiKuangGoodsInfo> goods;

        public String getAmount() {
            return amount;
        }

        public double getPenalty() {
            return penalty;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public ArrayList<TuiKuangGoodsInfo> getGoods() {
            return goods;
        }
    }

    public static class TuiKuangGoodsInfo {
        public String goods_name;
        public String goods_image;
        /**
         * Quantity and unit price are both strings, so a line total needs both parsed first.
         */
        public String goods_num;
        public String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }
}
