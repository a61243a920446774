/*
 * Holds the list of open demands, with a code, msg and a separate banner image string next to
 * data. Each GrabInfo carries the demand text, its money and address, its times, the poster's name
 * and avatar, a comment count and its state values.
 */
package com.server.bean;

import java.util.List;

/**
 * Open demands merchants can grab (Demand/demand_list); image is the banner shown above them.
 */
public class GrabBean {
    public int code;
    public String msg;
    public List<GrabInfo> data;
    /**
     * image sits at the top level beside data, not inside each GrabInfo.
     */
    public String image;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GrabInfo> getData() {
        return data;
    }

    public String getImage() {
        return image;
    }

    public static class GrabInfo {
        /**
         * de_id identifies the demand; it is a string, like every other id here.
         */
        public String de_id;
        public String title;
        public String description;
        public String cat_name;
        public String money;
        public String address;
        public String addtime;
        public String last_time;
        public String user_name;
        public String headimg;
        /**
         * The comment count is text, not a number.
         */
        public String comment_count;
        /**
         * state_value is the display text of the state, while demand_state holds the same state as
         * an int.
         */
        public String state_value;
        public int demand_state;
        /**
         * self_demand is an int flag on the entry; its values are not given here.
         */
        public int self_demand;

        public String getDe_id() {
            return de_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getMoney() {
            return money;
        }

        public String getAddress() {
            return address;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getState_value() {
            return state_value;
        }

        public int getDemand_state() {
            return demand_state;
        }

        public int getSelf_demand() {
            return self_demand;
        }
    }
}
