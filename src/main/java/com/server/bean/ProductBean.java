/*
 * Holds four private strings, image_url, load_url, type and url, for one item, each read or
 * written only through its own getter and setter with no checks on content; unset fields read as
 * null.
 */
package com.server.bean;

import java.io.Serializable;

//轮播图商品
public class ProductBean implements Serializable {
    private String image_url;
    private String load_url;
    private String type;
    private String url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLoad_url() {
        return load_url;
    }

    public void setLoad_url(String load_url) {
        this.load_url = load_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
