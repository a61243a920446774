/*
 * Holds the tasks the user has shared, one entry per task with its link, the income made and the
 * per-view and top prices. Every entry field is text, flags and states included.
 */
package com.server.bean;

import java.util.List;

/**
 * Tasks the user has shared (MakeMoney/publish_task_share_list).
 */
public class RelaxShareListBean {
    public int code;
    public String msg;
    /**
     * getData hands out this same list object; it is null when unset.
     */
    public List<RelaxShareListInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RelaxShareListInfo> getData() {
        return data;
    }

    public static class RelaxShareListInfo {
        public String task_id;
        public String title;
        public String image;
        public String link;
        public String income_money;
        /**
         * is_share and state are flags kept as text, so compare them as strings: "1".equals(1) is
         * false.
         */
        public String is_share;
        public String look_price;
        public String top_price;
        /**
         * Text as sent; parse it before using it as a ratio.
         */
        public String proportion;
        public String state;
        public String task_time;

        public String getTask_id() {
            return task_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getIs_share() {
            return is_share;
        }

        public String getLook_price() {
            return look_price;
        }

        public String getTop_price() {
            return top_price;
        }

        public String getProportion() {
            return proportion;
        }

        public String getState() {
            return state;
        }

        public String getTask_time() {
            return task_time;
        }
    }
}
