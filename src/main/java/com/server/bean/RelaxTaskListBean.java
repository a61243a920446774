/*
 * Holds the task hall in three parts under data: the task list, the banner list (newmeans), and a
 * list of plain text lines for recent earnings. Each list entry type is its own static class, so
 * each list keeps its own shape.
 */
package com.server.bean;

import java.util.List;

/**
 * The share-to-earn task hall (MakeMoney/get_task_list): tasks, banners and recent earnings.
 */
public class RelaxTaskListBean {
    public int code;
    public String msg;
    /**
     * Null when unset, and each of the three lists inside it may be null too.
     */
    public RelaxTaskListInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RelaxTaskListInfo getData() {
        return data;
    }

    public static class RelaxTaskListInfo {
        public List<RelaxTaskListDataInfo> list;
        public List<RelaxTaskNewmeansInfo> newmeans;
        /**
         * Holds only strings, with no fields to pick apart.
         */
        public List<String> get_money_list;

        public List<RelaxTaskListDataInfo> getList() {
            return list;
        }

        public List<RelaxTaskNewmeansInfo> getNewmeans() {
            return newmeans;
        }

        public List<String> getGet_money_list() {
            return get_money_list;
        }
    }

    public static class RelaxTaskListDataInfo {
        public String task_id;
        public String title;
        public String image;
        public String link;
        public String is_share;
        public String look_price;
        public String top_price;
        public String income_money;
        public String proportion;
        /**
         * Text like the other amounts. These entries share most fields with the shared-task list
         * but carry surplus where that list has state and task_time.
         */
        public String surplus;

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

        public String getIs_share() {
            return is_share;
        }

        public String getLook_price() {
            return look_price;
        }

        public String getTop_price() {
            return top_price;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getProportion() {
            return proportion;
        }

        public String getSurplus() {
            return surplus;
        }
    }

    public static class RelaxTaskNewmeansInfo {
        public String adv_id;
        public String image;
        public String url;
        /**
         * The one int in a banner entry; it reads 0 when unset, so a missing type can't be told
         * from a type of 0.
         */
        public int banner_type;

        public String getAdv_id() {
            return adv_id;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public int getBanner_type() {
            return banner_type;
        }
    }
}
