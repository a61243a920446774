/*
 * Pairs a title string with a checked flag, both set at construction.
 */
package com.server.bean;

public class DataHolderBean {
    public boolean checked;
    public String titleStr;

    public DataHolderBean(String titleStr, boolean checked) {
        this.titleStr = titleStr;
        this.checked = checked;
    }
}
