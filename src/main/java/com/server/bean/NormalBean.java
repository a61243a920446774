/*
 * Holds one message string, fixed at construction since no setter exists.
 */
package com.server.bean;

/**
 * 通用的消息提示bean
 */

public class NormalBean{
    private String msg;

    public NormalBean(String msg) {
        this.msg = msg;
    }

    public String getMsg(){
        return this.msg;
    }
}
