/*
 * One category node with string ids, a name, icon references and a parent_id, plus a list of Child
 * records under it. toString prints the node's own fields and then the whole child list.
 */
package com.server.bean;

import java.util.List;

public class Data {
    public String is_require;
    public String cat_id;
    public String cat_icon_select;
    public String parent_id;
    public String cat_icon;
    public String cat_name;

    /**
     * Gson maps by field name, so the JSON key is child even though the accessors are named
     * getChildren and setChildren.
     */
    public List<Child> child;

    public String getCat_icon() {
        return cat_icon;
    }

    public String getCat_icon_select() {
        return cat_icon_select;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public List<Child> getChildren() {
        return child;
    }

    public String getIs_require() {
        return is_require;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setCat_icon(String cat_icon) {
        this.cat_icon = cat_icon;
    }

    public void setCat_icon_select(String cat_icon_select) {
        this.cat_icon_select = cat_icon_select;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setChildren(List<Child> child) {
        this.child = child;
    }

    public void setIs_require(String is_require) {
        this.is_require = is_require;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Each Child is printed through its own toString via List.toString, so a node with two
     * children ends children=[Child{...}, Child{...}]} and a node with no list ends
     * children=null}.
     */
    @Override
    public String toString() {
        return "Data{" +
                "cat_name='" + cat_name + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", cat_icon='" + cat_icon + '\'' +
                ", cat_icon_select='" + cat_icon_select + '\'' +
                ", is_require='" + is_require + '\'' +
                ", children=" + child +
                '}';
    }
}
