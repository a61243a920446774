/*
 * Holds one published task in full: images and link, money figures, run time, publish area down to
 * district, requirement lines, review and state text, payment serial, and read and share counts.
 * Every value except task_requirement is kept as text, so sums, counts and times must be parsed by
 * the caller.
 */
package com.server.bean;

import java.util.List;

/**
 * One published task (MakeMoney/publish_task_info).
 */
public class RelaxPostListDetailBean {
    public int code;
    public String msg;
    /**
     * Null when not set; check it before reading any detail.
     */
    public RelaxPostListDetailInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RelaxPostListDetailInfo getData() {
        return data;
    }

    public static class RelaxPostListDetailInfo {
        public String task_id;
        public String title;
        public String image;
        public String cover_image;
        public String link;
        /**
         * money, look_price, top_price, surplus_money and user_money are all text, so compare them
         * only after parsing: as strings "10.00" sorts before "9.00".
         */
        public String money;
        public String look_price;
        public String top_price;
        /**
         * Start and end times are text as sent; nothing here checks that the end follows the
         * start.
         */
        public String task_start_time;
        public String task_end_time;
        public String publish_range;
        public String province_name;
        public String city_name;
        public String district_name;
        /**
         * The only list field, with one string per requirement line. getTask_requirement returns
         * this same list, and it is null when unset.
         */
        public List<String> task_requirement;
        public String check_desc;
        public String state_desc;
        public String date_added;
        public String pay_sn;
        /**
         * read_count and share_count are counts held as text; Integer.parseInt throws on an empty
         * or null value, so guard before parsing.
         */
        public String read_count;
        public String share_count;
        public String surplus_money;
        public String user_money;

        public String getTask_id() {
            return task_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getLink() {
            return link;
        }

        public String getMoney() {
            return money;
        }

        public String getLook_price() {
            return look_price;
        }

        public String getTop_price() {
            return top_price;
        }

        public String getTask_start_time() {
            return task_start_time;
        }

        public String getTask_end_time() {
            return task_end_time;
        }

        public String getPublish_range() {
            return publish_range;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public List<String> getTask_requirement() {
            return task_requirement;
        }

        public String getCheck_desc() {
            return check_desc;
        }

        public String getState_desc() {
            return state_desc;
        }

        public String getDate_added() {
            return date_added;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getRead_count() {
            return read_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getSurplus_money() {
            return surplus_money;
        }

        public String getUser_money() {
            return user_money;
        }
    }
}
