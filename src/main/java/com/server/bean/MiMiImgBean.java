/*
 * Holds one image's src string with an integer height and width; the ints default to 0 when never
 * set, and nothing checks that they are positive.
 */
package com.server.bean;

import java.io.Serializable;

public class MiMiImgBean implements Serializable {
    private int imgheight;
    private int imgwidth;
    private String src;

    public int getImgheight() {
        return imgheight;
    }

    public int getImgwidth() {
        return imgwidth;
    }

    public String getSrc() {
        return src;
    }

    public void setImgheight(int imgheight) {
        this.imgheight = imgheight;
    }

    public void setImgwidth(int imgwidth) {
        this.imgwidth = imgwidth;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
