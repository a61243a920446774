/*
 * Holds a list of DaShangMyInfo records, each holding a head image, a name, a reward amount and a
 * reward time as strings, beside an integer code and a message. Unlike the other list holders in
 * this package, it does not implement Serializable.
 */
package com.server.bean;

import java.util.List;

public class DaShangBean {
    private int code;
    private String msg;

    public class DaShangMyInfo {
        private String headimg;
        /**
         * Stored as a string, not a number, so the caller must parse it before any sums or
         * comparisons.
         */
        private String reward_money;
        private String reward_time;
        private String user_name;

        public String getHeadimg() {
            return this.headimg;
        }

        public String getReward_money() {
            return this.reward_money;
        }

        public String getReward_time() {
            return this.reward_time;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public void setReward_time(String reward_time) {
            this.reward_time = reward_time;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Public yet also exposed through getData and setData; both routes reach the same list, which
     * is null until set.
     */
    public List<DaShangMyInfo> data;

    public int getCode() {
        return this.code;
    }

    public List<DaShangMyInfo> getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DaShangMyInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
