/*
 * Holds the list of tasks the user has published. Each entry pairs a title, an image and two
 * amounts with a state, which is given both as an int code and as display text.
 */
package com.server.bean;

import java.util.List;

/**
 * Tasks the user has published (MakeMoney/publish_task_list).
 */
public class RelaxPostListBean {
    public int code;
    public String msg;
    /**
     * getData returns this same list, not a copy, so changes made through it show up in the bean;
     * it is null when unset.
     */
    public List<RelaxPostListInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RelaxPostListInfo> getData() {
        return data;
    }

    public static class RelaxPostListInfo {
        public String task_id;
        public String title;
        public String image;
        public String money;
        public String user_money;
        public String state_desc;
        /**
         * The only numeric field of an entry; it reads 0 when not set.
         */
        public int task_state;
        public String date_added;

        public String getTask_id() {
            return task_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getMoney() {
            return money;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getState_desc() {
            return state_desc;
        }

        public int getTask_state() {
            return task_state;
        }

        public String getDate_added() {
            return date_added;
        }
    }
}
