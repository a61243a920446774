/*
 * Holds the ID check answer. error_code and reason describe the call, and result carries a single
 * int res, which reads 0 when unset. result itself is null until set.
 */
package com.server.bean;

/**
 * Answer of the real-name (ID number) check service.
 */
public class YanZhengBean {
    public int error_code;
    public String reason;
    public ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public int res;

        public int getRes() {
            return res;
        }
    }
}
