/*
 * Carries the same four category strings as CategoryBean plus an is_self_cate int, and lets them
 * pass through an Android Parcel. writeToParcel and the CREATOR write and read the five fields in
 * one fixed order, so the two must change together.
 */
package com.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述: 分类的实体类<br/>
 */
public class CategoryBeanParcelable implements Parcelable {

    public String cat_id;

    public String cat_img;

    public String cat_name;

    public String parent_id;

    private int is_self_cate; //是否是自营分类

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_img() {
        return cat_img;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getIs_self_cate() {
        return is_self_cate;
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

    public void setIs_self_cate(int is_self_cate) {
        this.is_self_cate = is_self_cate;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public String toString() {
        return "CategoryBean{" +
                "cat_name='" + cat_name + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", cat_img='" + cat_img + '\'' +
                '}';
    }

    /**
     * The write order is name, id, parent id, image, then the int. A Parcel keeps no field names,
     * so this sequence is the format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cat_name);
        dest.writeString(cat_id);
        dest.writeString(parent_id);
        dest.writeString(cat_img);
        dest.writeInt(is_self_cate);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, so it must
     * keep that name and those modifiers.
     */
    public static final Parcelable.Creator<CategoryBeanParcelable> CREATOR=new Creator<CategoryBeanParcelable>() {
        @Override
        public CategoryBeanParcelable createFromParcel(Parcel source) {
            // Reads back in exactly the write order. Swapping two readString calls would silently
            // swap those fields, for example putting cat_id into cat_name.
            CategoryBeanParcelable bean = new CategoryBeanParcelable();
            bean.cat_name = source.readString();
            bean.cat_id = source.readString();
            bean.parent_id = source.readString();
            bean.cat_img = source.readString();
            bean.is_self_cate = source.readInt();
            return bean;

        }

        // Allocates an array of nulls of the requested size.
        @Override
        public CategoryBeanParcelable[] newArray(int size) {
            return new CategoryBeanParcelable[size];
        }
    };
}
