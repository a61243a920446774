/*
 * Holds the selectable service categories as a plain list of names beside code and msg; getData
 * returns the list itself.
 */
package com.server.bean;

import java.util.List;

/**
 * The service categories a merchant can pick.
 */
public class ServerCategoryBean {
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
