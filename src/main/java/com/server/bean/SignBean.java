/*
 * Holds a response whose data is a SignInfo. SignInfo pairs a SignUserInfo, which has two int
 * values and one string, with a list of day strings. All accessors read or assign fields directly.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class SignBean implements Serializable {
    public int code;
    public String msg;
    public SignInfo data;

    public int getCode() {
        return code;
    }

    public SignInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SignInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class SignInfo implements Serializable {
        public SignUserInfo user;
        /**
         * May be null when absent. The getter returns the stored list, so changes made through it
         * stay in this object.
         */
        public List<String> daysdays;

        public List<String> getDaysdays() {
            return daysdays;
        }

        public SignUserInfo getUser() {
            return user;
        }

        public void setDaysdays(List<String> daysdays) {
            this.daysdays = daysdays;
        }

        public void setUser(SignUserInfo user) {
            this.user = user;
        }
    }

    public class SignUserInfo implements Serializable{
        /**
         * sign_state and numDay are ints that default to 0 when absent, while jifen is text and
         * stays null. A caller therefore needs a separate check for each.
         */
        public int sign_state;
        public String jifen;
        public int numDay;

        public String getJifen() {
            return jifen;
        }

        public int getNumDay() {
            return numDay;
        }

        public int getSign_state() {
            return sign_state;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public void setNumDay(int numDay) {
            this.numDay = numDay;
        }

        public void setSign_state(int sign_state) {
            this.sign_state = sign_state;
        }
    }
}
