/*
 * Maps a detail response for one service provider onto plain objects. The outer bean carries a
 * status code and one DataDetailInfo, which gathers profile text, a ModelInfo medal, and lists of
 * CategoryDetailInfo, StarPriceInfo, DiscussInfo and StarTuiJianInfo; each StarTuiJianInfo points
 * to its own StarTuiJianMedal. No method computes anything: each getter and setter reads or writes
 * a public field, so code may reach the same state either way. Gson's @SerializedName binds two
 * JSON keys that are Java keywords, and every class here implements Serializable, so the whole
 * tree can be written with Java serialization.
 */
package com.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope. The nested classes are declared inside it as inner classes, so creating one
 * in code needs an enclosing instance, as in bean.new DataDetailInfo().
 */
public class StarDetailBean implements Serializable{
	/**
	 * Status number sent with the response; nothing here checks it, so callers must decide on
	 * success before trusting data.
	 */
	public int code;
	/**
	 * Stays null when the response has no data object, since no constructor or initializer sets
	 * it.
	 */
	public DataDetailInfo data;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public DataDetailInfo getData() {
		return data;
	}
	public void setData(DataDetailInfo data) {
		this.data = data;
	}
	/**
	 * Holds the detail payload. As an inner class, each instance keeps a reference to its
	 * enclosing StarDetailBean, so serializing a DataDetailInfo also serializes that outer object.
	 */
	public class DataDetailInfo implements Serializable{
		public String user_id;
		public String su_id;
		public String su_address;
		public String user_name;
		public String advantage;
		@SerializedName(value = "protected")public String protected1;
		public String headimg;
		/**
		 * Kept as double, unlike the int star fields in StarTuiJianInfo and DiscussInfo, so a
		 * rating such as 4.5 is held exactly here while those fields take whole numbers only.
		 */
		public double star;
		public double getStar() {
			return star;
		}
		public void setStar(double star) {
			this.star = star;
		}
		public String image;
		/**
		 * These counts arrive and stay as strings; nothing here parses them, so a caller doing
		 * arithmetic must convert them and handle non-numeric or null text.
		 */
		public String satisfied;
		public String discussCount;
		public String serviceCount;
		/**
		 * Nested medal object typed as ModelInfo; recommendation entries use the separate
		 * StarTuiJianMedal type for the same keys.
		 */
		public ModelInfo medal;
		public String getAdvantage() {
			return advantage;
		}
		public void setAdvantage(String advantage) {
			this.advantage = advantage;
		}
		public String getProtected1() {
			return protected1;
		}
		public void setProtected1(String protected1) {
			this.protected1 = protected1;
		}
		/**
		 * List of image strings, left null rather than empty when the key is absent, so check it
		 * before iterating.
		 */
		public List<String> aptitudeImg;
		/**
		 * Each CategoryDetailInfo repeats cat_id, cat_name, is_real, fixed_money and is_fixed, the
		 * same names that StarPriceInfo carries for each service.
		 */
		public List<CategoryDetailInfo> category;
		public String shop_phone;
		public String shop_hours;
		public String shop_day;
		/**
		 * Flag kept as the raw server string; no code here turns it into a boolean, so compare it
		 * as text.
		 */
		public String is_shop;
		public String mobile_phone;
		public String getSu_id() {
			return su_id;
		}
		public void setSu_id(String su_id) {
			this.su_id = su_id;
		}
		public String getSu_address() {
			return su_address;
		}
		public void setSu_address(String su_address) {
			this.su_address = su_address;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public String getMobile_phone() {
			return mobile_phone;
		}
		public void setMobile_phone(String mobile_phone) {
			this.mobile_phone = mobile_phone;
		}
		public String needknow;
		public String getNeedknow() {
			return needknow;
		}
		public void setNeedknow(String needknow) {
			this.needknow = needknow;
		}
		public String getHeadimg() {
			return headimg;
		}
		public void setHeadimg(String headimg) {
			this.headimg = headimg;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public String getSatisfied() {
			return satisfied;
		}
		public void setSatisfied(String satisfied) {
			this.satisfied = satisfied;
		}
		public String getDiscussCount() {
			return discussCount;
		}
		public void setDiscussCount(String discussCount) {
			this.discussCount = discussCount;
		}
		public String getServiceCount() {
			return serviceCount;
		}
		public void setServiceCount(String serviceCount) {
			this.serviceCount = serviceCount;
		}
		public List<String> shop_image;
		/**
		 * Declared as ArrayList rather than List, so setDiscussList accepts only an ArrayList and
		 * callers get that concrete type back.
		 */
		public ArrayList<DiscussInfo> discussList;
		/**
		 * Service offers (StarPriceInfo) and recommendation entries (StarTuiJianInfo) are kept in
		 * separate lists, and each is null when its key is absent.
		 */
		public List<StarPriceInfo> price_service;
		public List<StarTuiJianInfo> recommend;
		
		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public ModelInfo getMedal() {
			return medal;
		}

		public void setMedal(ModelInfo medal) {
			this.medal = medal;
		}

		public String getShop_phone() {
			return shop_phone;
		}

		public void setShop_phone(String shop_phone) {
			this.shop_phone = shop_phone;
		}

		public String getShop_hours() {
			return shop_hours;
		}

		public void setShop_hours(String shop_hours) {
			this.shop_hours = shop_hours;
		}

		public String getShop_day() {
			return shop_day;
		}

		public void setShop_day(String shop_day) {
			this.shop_day = shop_day;
		}

		public String getIs_shop() {
			return is_shop;
		}

		public void setIs_shop(String is_shop) {
			this.is_shop = is_shop;
		}

		public List<String> getAptitudeImg() {
			return aptitudeImg;
		}

		public void setAptitudeImg(List<String> aptitudeImg) {
			this.aptitudeImg = aptitudeImg;
		}

		public List<CategoryDetailInfo> getCategory() {
			return category;
		}

		public void setCategory(List<CategoryDetailInfo> category) {
			this.category = category;
		}

		public List<String> getShop_image() {
			return shop_image;
		}

		public void setShop_image(List<String> shop_image) {
			this.shop_image = shop_image;
		}

		public ArrayList<DiscussInfo> getDiscussList() {
			return discussList;
		}

		public void setDiscussList(ArrayList<DiscussInfo> discussList) {
			this.discussList = discussList;
		}
		public List<StarPriceInfo> getPrice_service() {
			return price_service;
		}
		public void setPrice_service(List<StarPriceInfo> price_service) {
			this.price_service = price_service;
		}
		public List<StarTuiJianInfo> getRecommend() {
			return recommend;
		}
		public void setRecommend(List<StarTuiJianInfo> recommend) {
			this.recommend = recommend;
		}
	}
	/**
	 * One category entry. Every field, fixed_money included, is a string, so money values and the
	 * is_ flags must be parsed or compared as text.
	 */
	public class CategoryDetailInfo implements Serializable{
		public String cat_id;
		public String cat_name;
		public String is_real;
		public String fixed_money;
		public String is_fixed;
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
		public String getIs_real() {
			return is_real;
		}
		public void setIs_real(String is_real) {
			this.is_real = is_real;
		}
		public String getFixed_money() {
			return fixed_money;
		}
		public void setFixed_money(String fixed_money) {
			this.fixed_money = fixed_money;
		}
		public String getIs_fixed() {
			return is_fixed;
		}
		public void setIs_fixed(String is_fixed) {
			this.is_fixed = is_fixed;
		}
	}
	/**
	 * Medal data for the detail view. All three values are ints, so a fractional or non-numeric
	 * JSON value cannot be stored here.
	 */
	public class ModelInfo implements Serializable{
		@SerializedName(value = "super")public int super1;
		public int modelServer;
		public int serviceStar;
		public int getSuper1() {
			return super1;
		}
		public void setSuper1(int super1) {
			this.super1 = super1;
		}
		public int getModelServer() {
			return modelServer;
		}
		public void setModelServer(int modelServer) {
			this.modelServer = modelServer;
		}
		public int getServiceStar() {
			return serviceStar;
		}
		public void setServiceStar(int serviceStar) {
			this.serviceStar = serviceStar;
		}
	}
	/**
	 * Same fields and JSON keys as ModelInfo, but an unrelated type, so a value of one cannot be
	 * passed where the other is expected without copying each field.
	 */
	public class StarTuiJianMedal implements Serializable{
		@SerializedName(value = "super")public int super1;
		public int modelServer;
		public int serviceStar;
		public int getSuper1() {
			return super1;
		}
		public void setSuper1(int super1) {
			this.super1 = super1;
		}
		public int getModelServer() {
			return modelServer;
		}
		public void setModelServer(int modelServer) {
			this.modelServer = modelServer;
		}
		public int getServiceStar() {
			return serviceStar;
		}
		public void setServiceStar(int serviceStar) {
			this.serviceStar = serviceStar;
		}
	}
	/**
	 * One recommendation entry with its own medal and an int star, distinct from the double star
	 * in DataDetailInfo.
	 */
	public class StarTuiJianInfo implements Serializable{
		public String cat_id;
		public String cat_name;
		public String headimg;
		public String image;
		public StarTuiJianMedal medal;
		public int star;
		public String su_id;
		public String user_id;
		public String user_name;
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
		public String getHeadimg() {
			return headimg;
		}
		public void setHeadimg(String headimg) {
			this.headimg = headimg;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public StarTuiJianMedal getMedal() {
			return medal;
		}
		public void setMedal(StarTuiJianMedal medal) {
			this.medal = medal;
		}
		public int getStar() {
			return star;
		}
		public void setStar(int star) {
			this.star = star;
		}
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
	}
	/**
	 * One priced service. Besides its own service_ fields, it repeats category data (cat_id,
	 * cat_name, is_real, fixed_money, is_fixed) and shop contact fields, so each entry carries
	 * that data itself, apart from its parent DataDetailInfo.
	 */
	public class StarPriceInfo implements Serializable{
		public String service_id;
		public String service_name;
		public String image;
		public ArrayList<String> service_image;
		/**
		 * Current and old prices are strings; any comparison or discount must parse them first,
		 * and nothing here checks that they are numeric.
		 */
		public String service_price;
		public String service_old_price;
		public String service_process;
		public String service_spec;
		public String service_type;
		/**
		 * Same keyword mapping as in DataDetailInfo: the JSON key protected fills protected1.
		 */
		@SerializedName(value = "protected")public String protected1;
		public String service_hours;
		public String service_day;
		public String su_address;//用于获取企业地址
		public String shop_phone;//用于获取电话
		public String fixed_money;
		public String is_fixed;
		public String is_real;
		public String cat_id;
		public String cat_name;
		public String getService_id() {
			return service_id;
		}
		public void setService_id(String service_id) {
			this.service_id = service_id;
		}
		public String getService_name() {
			return service_name;
		}
		public void setService_name(String service_name) {
			this.service_name = service_name;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public ArrayList<String> getService_image() {
			return service_image;
		}
		public void setService_image(ArrayList<String> service_image) {
			this.service_image = service_image;
		}
		public String getService_price() {
			return service_price;
		}
		public void setService_price(String service_price) {
			this.service_price = service_price;
		}
		public String getService_old_price() {
			return service_old_price;
		}
		public void setService_old_price(String service_old_price) {
			this.service_old_price = service_old_price;
		}
		public String getService_process() {
			return service_process;
		}
		public void setService_process(String service_process) {
			this.service_process = service_process;
		}
		public String getService_spec() {
			return service_spec;
		}
		public void setService_spec(String service_spec) {
			this.service_spec = service_spec;
		}
		public String getService_type() {
			return service_type;
		}
		public void setService_type(String service_type) {
			this.service_type = service_type;
		}
		public String getProtected1() {
			return protected1;
		}
		public void setProtected1(String protected1) {
			this.protected1 = protected1;
		}
		public String getService_hours() {
			return service_hours;
		}
		public void setService_hours(String service_hours) {
			this.service_hours = service_hours;
		}
		public String getService_day() {
			return service_day;
		}
		public void setService_day(String service_day) {
			this.service_day = service_day;
		}
		public String getSu_address() {
			return su_address;
		}
		public void setSu_address(String su_address) {
			this.su_address = su_address;
		}
		public String getShop_phone() {
			return shop_phone;
		}
		public void setShop_phone(String shop_phone) {
			this.shop_phone = shop_phone;
		}
		public String getFixed_money() {
			return fixed_money;
		}
		public void setFixed_money(String fixed_money) {
			this.fixed_money = fixed_money;
		}
		public String getIs_fixed() {
			return is_fixed;
		}
		public void setIs_fixed(String is_fixed) {
			this.is_fixed = is_fixed;
		}
		public String getIs_real() {
			return is_real;
		}
		public void setIs_real(String is_real) {
			this.is_real = is_real;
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
	}
	/**
	 * One discussion entry with its text, a list of image strings, a user name, a head image and
	 * an int star rating.
	 */
	public class DiscussInfo implements Serializable{
		public String content;
		public ArrayList<String> images;
		public String user_name;
		public String headimg;
		public int star;
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public ArrayList<String> getImages() {
			return images;
		}
		public void setImages(ArrayList<String> images) {
			this.images = images;
		}
		public String getUser_name() {
			return user_name;
		}
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}
		public String getHeadimg() {
			return headimg;
		}
		public void setHeadimg(String headimg) {
			this.headimg = headimg;
		}
		public int getStar() {
			return star;
		}
		public void setStar(int star) {
			this.star = star;
		}
		
	}
}
