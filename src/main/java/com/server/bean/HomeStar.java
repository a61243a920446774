/*
 * Holds an address, a nickname and an Android Bitmap icon as public capitalised fields with
 * accessors; the setters store the passed Bitmap reference as is.
 */
package com.server.bean;

import android.graphics.Bitmap;

public class HomeStar {
    public String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        // No this. is needed, because the parameter is lower-case while the field starts with a
        // capital.
        Address = address;
    }

    public Bitmap Icon;

    public Bitmap getIcon() {
        return Icon;
    }

    public void setIcon(Bitmap icon) {
        Icon = icon;
    }

    public String NickName;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
