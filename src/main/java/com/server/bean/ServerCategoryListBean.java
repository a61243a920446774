/*
 * Holds a two-level category tree. The response has an int code, a msg and a list of
 * ServerCategoryListInfo parents, and each parent holds its own list of
 * ServerCategoryListChildInfo children. Parents and children share id, name, icon, parent id and
 * is_require fields. Only children add is_fixed, is_real, a second icon reference and a
 * fixed_money string. Both nested types are inner classes of the bean, and all fields are private,
 * reached only through getters and setters that neither check nor copy values.
 */
package com.server.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取服务分类列表
 */
public class ServerCategoryListBean implements Serializable {

    private int code;
    private String msg;
    private List<ServerCategoryListInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ServerCategoryListInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<ServerCategoryListInfo> data) {
        this.data = data;
    }

    /**
     * Inner class, so every parent entry keeps a reference to the enclosing ServerCategoryListBean
     * and cannot be built without one.
     */
    public class ServerCategoryListInfo implements Serializable{

        private String cat_id;
        private String cat_name;
        private String cat_icon;
        /**
         * Stored as given. The nesting of child lists and this id are independent, and nothing
         * here checks that they agree.
         */
        private String parent_id;
        private String is_require;
        /**
         * Null when a parent has no child list in the source, so check for null before walking the
         * second level.
         */
        private List<ServerCategoryListChildInfo> child;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_icon() {
            return cat_icon;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getIs_require() {
            return is_require;
        }

        public List<ServerCategoryListChildInfo> getChild() {
            return child;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCat_icon(String cat_icon) {
            this.cat_icon = cat_icon;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setIs_require(String is_require) {
            this.is_require = is_require;
        }

        public void setChild(List<ServerCategoryListChildInfo> child) {
            this.child = child;
        }
    }

    /**
     * Leaf level with no child list of its own, which keeps the tree at most two levels deep.
     */
    public class ServerCategoryListChildInfo implements Serializable{

        private String cat_id;
        private String cat_name;
        private String parent_id;
        private String is_require;

        private String is_fixed;
        private String is_real;
        private String cat_icon;
        /**
         * A second icon reference held alongside cat_icon; the two are independent, and either one
         * may be null.
         */
        private String cat_icon_select;
        /**
         * Kept as text as received, like the price strings in the other beans, so parse it before
         * any arithmetic.
         */
        private String fixed_money;

        public String getFixed_money() {
            return fixed_money;
        }

        public void setFixed_money(String fixed_money) {
            this.fixed_money = fixed_money;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getIs_fixed() {
            return is_fixed;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getCat_icon() {
            return cat_icon;
        }

        public String getCat_icon_select() {
            return cat_icon_select;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setIs_fixed(String is_fixed) {
            this.is_fixed = is_fixed;
        }

        public void setIs_real(String is_real) {
            this.is_real = is_real;
        }

        public void setCat_icon(String cat_icon) {
            this.cat_icon = cat_icon;
        }

        public void setCat_icon_select(String cat_icon_select) {
            this.cat_icon_select = cat_icon_select;
        }

        public String getIs_require() {
            return is_require;
        }

        public void setIs_require(String is_require) {
            this.is_require = is_require;
        }
    }
}
