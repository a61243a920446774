/*
 * Holds a reply made of a status code, a message and a list of DataBean rows, each with three ints
 * and a string value. DataBean is a static nested class, so a row can be created on its own with
 * new InformationTopBean.DataBean(), unlike the inner classes elsewhere in this package. Neither
 * class is Serializable.
 */
package com.server.bean;

import java.util.List;

public class InformationTopBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * money and time are plain ints with no unit or range enforced; values outside the int
         * range cannot be held here.
         */
        private int money;
        private int s_id;
        private int time;
        private String value;

        public int getMoney() {
            return money;
        }

        public int getS_id() {
            return s_id;
        }

        public int getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
