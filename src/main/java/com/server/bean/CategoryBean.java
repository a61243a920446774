/*
 * Holds one category: its id, image, name and parent id, all public strings with matching
 * accessors.
 */
package com.server.bean;

import java.io.Serializable;

/**
 * 功能描述: 分类的实体类<br/>
 */
public class CategoryBean implements Serializable {

    public String cat_id;

    public String cat_img;

    public String cat_name;

    public String parent_id;


    public String getCat_id() {
        return cat_id;
    }

    public String getCat_img() {
        return cat_img;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Prints name, id, parent id and image in that order, quoting each value. A null field prints
     * as the text null, so the call never throws on missing fields.
     */
    @Override
    public String toString() {
        return "CategoryBean{" +
                "cat_name='" + cat_name + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", cat_img='" + cat_img + '\'' +
                '}';
    }
}
