/*
 * Describes one service offer from a provider and implements Parcelable so it can be flattened
 * into an Android Parcel and rebuilt. Its medal and service_prices fields use types nested in
 * IndexBeanParcelable and travel through the Parcel as nested objects. writeToParcel and
 * createFromParcel handle the same fourteen values in the same order, so the reader matches the
 * writer value for value.
 */
package com.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StarShangJiaInfo implements Parcelable{
	public String su_id;
	public String user_id;
	public String user_name;
	/**
	 * These types implement Parcelable, since writeParcelable and readParcelable below take only
	 * Parcelable values.
	 */
	public IndexBeanParcelable.MedalInfo medal;
	public int star;
	public String cat_id;
	public String cat_name;
	public String image;
	public String is_shop;
	public IndexBeanParcelable.ServicePriceInfo service_prices;
	//报名封面
	private String cat_userImage;
	//服务名
	private String cat_userName;
	//服务介绍
	private String cat_userSpec;
	//金额
	private String cat_userMoney;
	
	public String getSu_id() {
		return su_id;
	}
	public void setSu_id(String su_id) {
		this.su_id = su_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public IndexBeanParcelable.MedalInfo getMedal() {
		return medal;
	}
	public void setMedal(IndexBeanParcelable.MedalInfo medal) {
		this.medal = medal;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getIs_shop() {
		return is_shop;
	}
	public void setIs_shop(String is_shop) {
		this.is_shop = is_shop;
	}
	public IndexBeanParcelable.ServicePriceInfo getService_prices() {
		return service_prices;
	}
	public void setService_prices(IndexBeanParcelable.ServicePriceInfo service_prices) {
		this.service_prices = service_prices;
	}
	
	public String getCat_userName() {
		return cat_userName;
	}
	public void setCat_userName(String cat_userName) {
		this.cat_userName = cat_userName;
	}
	public String getCat_userMoney() {
		return cat_userMoney;
	}
	public void setCat_userMoney(String cat_userMoney) {
		this.cat_userMoney = cat_userMoney;
	}
	public String getCat_userSpec() {
		return cat_userSpec;
	}
	public void setCat_userSpec(String cat_userSpec) {
		this.cat_userSpec = cat_userSpec;
	}
	public String getCat_userImage() {
		return cat_userImage;
	}
	public void setCat_userImage(String cat_userImage) {
		this.cat_userImage = cat_userImage;
	}
	@Override
	public String toString() {
		return "StarShangJiaInfo{" +
				"su_id='" + su_id + '\'' +
				", user_id='" + user_id + '\'' +
				", user_name='" + user_name + '\'' +
				", medal=" + medal +
				", star=" + star +
				", cat_id='" + cat_id + '\'' +
				", cat_name='" + cat_name + '\'' +
				", image='" + image + '\'' +
				'}';
	}
	
	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * star goes out with writeInt between the strings, so the reader must call readInt at exactly
	 * that point; a mismatched read would shift every later value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(su_id);
		dest.writeString(user_id);
		dest.writeString(user_name);
		dest.writeInt(star);
		dest.writeString(cat_id);
		dest.writeString(cat_name);
		dest.writeString(image);
		dest.writeString(is_shop);
		// writeParcelable records the object's class name before its contents, and writes only a
		// null marker for a null medal or service_prices, which readParcelable turns back into
		// null.
		dest.writeParcelable(medal,flags);
		dest.writeParcelable(service_prices,flags);
		dest.writeString(cat_userName);
		dest.writeString(cat_userMoney);
		dest.writeString(cat_userSpec);
		dest.writeString(cat_userImage);
	}
	
	public static final Parcelable.Creator<StarShangJiaInfo> CREATOR = new Creator<StarShangJiaInfo>() {
		
		@Override
		public StarShangJiaInfo[] newArray(int size) {
			return new StarShangJiaInfo[size];
		}
		
		// Rebuilds an instance by reading values in write order: seven strings around one int,
		// then two nested objects, then four strings. For example, star is the fourth value read,
		// matching the writeInt after user_name.
		@Override
		public StarShangJiaInfo createFromParcel(Parcel source) {
			StarShangJiaInfo user = new StarShangJiaInfo();
			user.su_id = source.readString();
			user.user_id = source.readString();
			user.user_name = source.readString();
			user.star = source.readInt();
			user.cat_id = source.readString();
			user.cat_name = source.readString();
			user.image = source.readString();
			user.is_shop = source.readString();
			// Each nested read uses the class loader of its own type, so Android can find that
			// class when recreating it from the stored name.
			user.medal = source.readParcelable(IndexBeanParcelable.MedalInfo.class.getClassLoader());
			user.service_prices = source.readParcelable(IndexBeanParcelable.ServicePriceInfo.class.getClassLoader());
			user.cat_userName = source.readString();
			user.cat_userMoney = source.readString();
			user.cat_userSpec = source.readString();
			user.cat_userImage = source.readString();
			return user;
		}
	};
}
