/*
 * Holds the share-to-earn income summary. code and msg describe the answer, and data carries five
 * money figures, all kept as text. The getters hand back each field as it is, with no parsing or
 * copying.
 */
package com.server.bean;

/**
 * Share-to-earn income summary (MakeMoney/my_income_money_info).
 */
public class RelaxMoneyShouYiBean {
    public int code;
    public String msg;
    /**
     * Stays null until set, so check it before reading any of the figures.
     */
    public RelaxMoneyShouYiInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RelaxMoneyShouYiInfo getData() {
        return data;
    }

    public static class RelaxMoneyShouYiInfo {
        public String total_money;
        public String yesterday_money;
        public String cashing_money;
        public String share_income_money;
        public String share_money;

        public String getTotal_money() {
            return total_money;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public String getCashing_money() {
            return cashing_money;
        }

        public String getShare_income_money() {
            return share_income_money;
        }

        public String getShare_money() {
            return share_money;
        }
    }
}
