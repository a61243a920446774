/*
 * Holds the parsed answer of a merchant service-money request. code and msg carry the status, and
 * data is a list of DataBean records. Each record holds its amount, description, payment and time
 * as text, plus the integer is_add flag.
 */
package com.server.bean;

import java.util.List;

/**
 * Merchant service-money records; is_add 1 marks income.
 */
public class AllMerchantServerMoneyBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The amount is text, so callers must parse it before doing any arithmetic.
         */
        public String money;
        public String content;
        public String payment;
        public String addtime;
        public int is_add;

        public String getMoney() {
            return money;
        }

        public String getContent() {
            return content;
        }

        public String getPayment() {
            return payment;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getIs_add() {
            return is_add;
        }
    }
}
