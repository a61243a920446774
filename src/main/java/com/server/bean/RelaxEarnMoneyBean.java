/*
 * Holds the share-to-earn money records: a code, msg and a list of RelaxEarnMoneyInfo entries.
 * Each entry has type, type_desc, money, content and addtime, all as text.
 */
package com.server.bean;

import java.util.List;

/**
 * Money records of the share-to-earn account (MakeMoney/share_task_money_list).
 */
public class RelaxEarnMoneyBean {
    public int code;
    public String msg;
    public List<RelaxEarnMoneyInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RelaxEarnMoneyInfo> getData() {
        return data;
    }

    public static class RelaxEarnMoneyInfo {
        /**
         * type is a code and type_desc its display text; both are strings.
         */
        public String type;
        public String type_desc;
        /**
         * The amount is text, so parse it before adding entries up.
         */
        public String money;
        public String content;
        public String addtime;

        public String getType() {
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public String getMoney() {
            return money;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
