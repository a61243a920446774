/*
 * Wraps a response holding a status code, a message and a list of TuiJianListInfo records, each
 * made of five string fields such as phone, state and state_desc. Fields are private and reached
 * only through plain getters and setters; nothing is parsed, so times and states stay as raw text.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的集合bean
 */

public class TuiJianListBean implements Serializable{
    /**
     * Zero until set, since it is a primitive int; data and msg start as null.
     */
    private int code;
    private List<TuiJianListInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<TuiJianListInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<TuiJianListInfo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * An inner class rather than a static one, so each record is tied to an enclosing
     * TuiJianListBean, and serializing one also writes that outer object.
     */
    public class TuiJianListInfo implements Serializable{
        private String datetime;
        private String phone;
        private String state;
        private String state_desc;
        private String time;

        public String getDatetime() {
            return datetime;
        }

        public String getPhone() {
            return phone;
        }
        public String getState() {
            return state;
        }
        public String getState_desc() {
            return state_desc;
        }
        public String getTime() {
            return time;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
        public void setState(String state) {
            this.state = state;
        }
        public void setState_desc(String state_desc) {
            this.state_desc = state_desc;
        }
        public void setTime(String time) {
            this.time = time;
        }
    }
}
