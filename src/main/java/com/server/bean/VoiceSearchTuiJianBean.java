/*
 * Holds suggested words as a list of strings. Unlike most answers the list sits under datas, not
 * data, and getDatas is its only getter.
 */
package com.server.bean;

import java.util.List;

/**
 * Suggested words for the voice search.
 */
public class VoiceSearchTuiJianBean {
    public int code;
    public String msg;
    public List<String> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getDatas() {
        return datas;
    }
}
