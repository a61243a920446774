/*
 * Holds a name, a detail and a money string plus an ImageView, each in a public field with a
 * matching getter and setter.
 */
package com.server.bean;

import android.widget.ImageView;

/**
 * 存放用户实体类
 */
public class UserBean {
    public String Name;
    public String Detail;
    public String Money;
    /**
     * Refers to an Android view object rather than plain data, so the bean depends on that view
     * and does not implement Serializable.
     */
    public ImageView Point;

    //名称
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }

    //描述
    public String getDetail() {
        return Detail;
    }
    public void setDetail(String detail) {
        Detail = detail;
    }

    //金额
    public String getMoney() {
        return Money;
    }
    public void setMoney(String money) {
        Money = money;
    }

    //点
    public ImageView getPoint() {
        return Point;
    }
    public void setPoint(ImageView point) {
        Point = point;
    }
}
