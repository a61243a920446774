/*
 * Holds a response made of an int code, a msg and a list of SearchInfo entries, each with a
 * category id, a category name and two flag strings. Fields are public and also have plain getters
 * and setters, so a read through either path sees the same value.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

    public int code;
    public String msg;
    public List<SearchInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SearchInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<SearchInfo> data) {
        this.data = data;
    }

    /**
     * Inner, not static, so each SearchInfo keeps a reference to an enclosing SearchBean. Creating
     * one directly needs an outer instance, and serializing an entry also writes that outer bean.
     */
    public class SearchInfo implements Serializable{
        public String cat_id;
        public String cat_name;
        public String is_fixed;
        public String is_real;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getIs_real() {
            return is_real;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }
    }
}
