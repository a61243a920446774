/*
 * Holds a post's text fields and four images: three post photos and an icon image. The images are
 * kept as Bitmap fields marked transient, so default serialization skips them. The custom
 * writeObject and readObject handle the string fields with the default mechanism first. Then they
 * write or read each image in a fixed order, as a PNG byte array or as null when absent. Reading
 * follows the same order as writing, so a change to one side must be mirrored on the other, or
 * images land in the wrong fields.
 */
package com.server.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Person implements Serializable {

    public String Detail, Activity, Address;

    public transient Bitmap First, Second, Third;  //说说的照片（图一,图二，图三）

    public String tvTime, tvNickName; //发布动态的时间，人物的昵称

    public transient Bitmap IconImage; //头像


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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        writeBitmap(out, First);
        writeBitmap(out, Second);
        writeBitmap(out, Third);
        writeBitmap(out, IconImage);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        First = readBitmap(in);
        Second = readBitmap(in);
        Third = readBitmap(in);
        IconImage = readBitmap(in);
    }

    private static void writeBitmap(ObjectOutputStream out, Bitmap bitmap) throws IOException {
        // Starts as null, so a missing bitmap is written as a null object, which readBitmap turns
        // back into null.
        byte[] bytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the bytes are buffered in
            // memory before being written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bytes = bos.toByteArray();
        }
        out.writeObject(bytes);
    }

    private static Bitmap readBitmap(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte[] bytes = (byte[]) in.readObject();
        // decodeByteArray returns null when the bytes cannot be decoded, so a field can come back
        // null even when a byte array was stored.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
