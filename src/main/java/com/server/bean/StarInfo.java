/*
 * Holds one provider entry with its category names and a list of StarShangJiaInfo offers, and
 * implements Parcelable so Android can flatten it into a Parcel. writeToParcel fixes the order in
 * which fields go out, and CREATOR is the factory Android looks up to create instances and arrays
 * from a Parcel.
 */
package com.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//热搜推荐的数组
public class StarInfo implements Parcelable {
	public String user_id;
	public String su_id;
	public String headimg;
	public String user_name;
	public String su_address;
	/**
	 * The star rating is a string here, unlike the int star in StarShangJiaInfo, so it is never
	 * checked or converted as a number.
	 */
	public String star;
	public ArrayList<String> cat_name;
	public String topCat_name;
	public String topCat_id;
	public ArrayList<StarShangJiaInfo> su_info;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getSu_id() {
		return su_id;
	}
	public void setSu_id(String su_id) {
		this.su_id = su_id;
	}
	
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getSu_address() {
		return su_address;
	}
	public void setSu_address(String su_address) {
		this.su_address = su_address;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public ArrayList<String> getCat_name() {
		return cat_name;
	}
	public void setCat_name(ArrayList<String> cat_name) {
		this.cat_name = cat_name;
	}
	public String getTopCat_name() {
		return topCat_name;
	}
	public void setTopCat_name(String topCat_name) {
		this.topCat_name = topCat_name;
	}
	public String getTopCat_id() {
		return topCat_id;
	}
	public void setTopCat_id(String topCat_id) {
		this.topCat_id = topCat_id;
	}
	public ArrayList<StarShangJiaInfo> getSu_info() {
		return su_info;
	}
	public void setSu_info(ArrayList<StarShangJiaInfo> su_info) {
		this.su_info = su_info;
	}
	
	@Override
	public String toString() {
		return "StarInfo{" +
				"user_id='" + user_id + '\'' +
				", su_id='" + su_id + '\'' +
				", headimg='" + headimg + '\'' +
				", user_name='" + user_name + '\'' +
				", su_address='" + su_address + '\'' +
				", star='" + star + '\'' +
				", cat_name=" + cat_name +
				", topCat_name='" + topCat_name + '\'' +
				", topCat_id='" + topCat_id + '\'' +
				", su_info=" + su_info +
				'}';
	}
	
	/**
	 * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
	 * defines.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Order matters: eight strings, then cat_name through writeStringList, then su_info through
	 * writeTypedList, which calls each StarShangJiaInfo's own writeToParcel. Code reading this
	 * Parcel must take the values back in exactly this sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(su_id);
		dest.writeString(headimg);
		dest.writeString(user_name);
		dest.writeString(su_address);
		dest.writeString(star);
		dest.writeString(topCat_name);
		dest.writeString(topCat_id);
		dest.writeStringList(cat_name);
		dest.writeTypedList(su_info);
	}
	
	public static final Parcelable.Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
		
		// Creates a typed array of the requested size, filled with nulls, as Android needs when
		// unparcelling arrays.
		@Override
		public StarInfo[] newArray(int size) {
			return new StarInfo[size];
		}
		
		@Override
		public StarInfo createFromParcel(Parcel source) {
			StarInfo user = new StarInfo();
			return user;
		}
	};
}
