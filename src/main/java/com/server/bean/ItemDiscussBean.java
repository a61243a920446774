/*
 * Wraps a status code and a list of ItemDiscussInfo rows, each holding content, a headimg string,
 * a star int, a user name and a list of images. Fields are public and also have getters and
 * setters, so direct field access and accessor calls read and write the same storage. The row type
 * is an inner class, so each row keeps a reference to its enclosing ItemDiscussBean.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemDiscussBean implements Serializable {

    public int code;
    /**
     * Null, not empty, when it was never set.
     */
    public List<ItemDiscussInfo> data;

    public int getCode() {
        return code;
    }

    public List<ItemDiscussInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ItemDiscussInfo> data) {
        this.data = data;
    }

    public class ItemDiscussInfo implements Serializable {

        public String content;
        public String headimg;
        public int star;
        public String user_name;
        public ArrayList<String> images;

        public String getContent() {
            return content;
        }

        public String getHeadimg() {
            return headimg;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public int getStar() {
            return star;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
