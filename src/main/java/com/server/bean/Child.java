/*
 * Flat category record with string ids, name, icon references and is_ flags, plus one numeric
 * amount; Data keeps a list of these. toString prints each string quoted and fixed_money unquoted.
 */
package com.server.bean;

public class Child {
    public String is_require;
    /**
     * The only numeric field; it is a primitive double, so it reads 0.0 until set.
     */
    public double fixed_money;
    public String is_fixed;
    public String is_real;
    public String cat_name;
    public String cat_id;
    public String cat_icon_select;
    public String cat_icon;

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

    public double getFixed_money() {
        return fixed_money;
    }

    public String getIs_fixed() {
        return is_fixed;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getIs_require() {
        return is_require;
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

    public void setFixed_money(double fixed_money) {
        this.fixed_money = fixed_money;
    }

    public void setIs_fixed(String is_fixed) {
        this.is_fixed = is_fixed;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public void setIs_require(String is_require) {
        this.is_require = is_require;
    }

    /**
     * Lists every field except is_real. A null string prints as the text null inside quotes, so
     * with only cat_id "7" and fixed_money 12.5 set, the output starts Child{cat_name='null',
     * cat_id='7' and has fixed_money=12.5 near the end.
     */
    @Override
    public String toString() {
        return "Child{" +
                "cat_name='" + cat_name + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", cat_icon='" + cat_icon + '\'' +
                ", cat_icon_select='" + cat_icon_select + '\'' +
                ", is_require='" + is_require + '\'' +
                ", is_fixed='" + is_fixed + '\'' +
                ", fixed_money=" + fixed_money +
                '}';
    }
}
