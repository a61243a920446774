package com.server.bean;

/**
 * Answer of a shop submission: only code and msg.
 */
public class ShangPuBean {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
