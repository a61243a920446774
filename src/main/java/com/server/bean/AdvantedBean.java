package com.server.bean;

import java.util.List;

/**
 * The list of merchant advantages to choose from.
 */
public class AdvantedBean {
    public int code;
    public String msg;
    public List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
