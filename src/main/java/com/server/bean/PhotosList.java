package com.server.bean;

import java.util.ArrayList;

/**
 * Answer of an image upload: data holds the stored image URLs.
 */
public class PhotosList {
    public int code;
    public String msg;
    public ArrayList<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
