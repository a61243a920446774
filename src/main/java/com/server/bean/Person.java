package com.server.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Holds one post: its text, up to three photos, the posting time, the poster's nickname and an
 * avatar.
 */
public class Person implements Serializable {

    /**
     * The fields are public with capitalised names. The setters assign the same fields directly,
     * so writing through either gives the same result.
     */
    public String Detail, Activity, Address;

    public Bitmap First, Second, Third;  //说说的照片（图一,图二，图三）

    public String tvTime, tvNickName; //发布动态的时间，人物的昵称

    public Bitmap IconImage; //头像


    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String activity) {
        Activity = activity;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Bitmap getFirst() {
        return First;
    }

    public void setFirst(Bitmap first) {
        First = first;
    }

    public Bitmap getSecond() {
        return Second;
    }

    public void setSecond(Bitmap second) {
        Second = second;
    }

    public Bitmap getThird() {
        return Third;
    }

    public void setThird(Bitmap third) {
        Third = third;
    }

    public String getTvTime() {
        return tvTime;
    }

    public void setTvTime(String tvTime) {
        this.tvTime = tvTime;
    }

    public String getTvNickName() {
        return tvNickName;
    }

    public void setTvNickName(String tvNickName) {
        this.tvNickName = tvNickName;
    }

    public Bitmap getIconImage() {
        return IconImage;
    }

    public void setIconImage(Bitmap iconImage) {
        IconImage = iconImage;
    }
}
