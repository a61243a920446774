/*
 * Carries a status code, a message string, a second int and a list of data sections, each section
 * holding typed lists of nested records, and moves the whole tree through Android Parcels. Writing
 * goes top-down: writeToParcel emits the scalar fields and hands the section list to
 * writeTypedList, which calls each section's writeToParcel, which in turn writes its own lists of
 * nested records. Reading mirrors this through the protected Parcel constructors, each of which
 * must read fields in exactly the order its writeToParcel wrote them. The nested types are inner
 * classes, so their lists are rebuilt through anonymous Creator objects that build each element
 * against the enclosing instance. The SerializedName annotation on MedalInfo binds a Gson JSON key
 * to one of its fields.
 */
package com.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The only declared constructor is protected and takes a Parcel, so outside this package and
 * subclasses an instance is rebuilt through CREATOR.
 */
public class IndexBeanParcelable implements Parcelable {

    /**
     * First int in the Parcel layout, read back before msg.
     */
    public int code;
    /**
     * May be null; writeString and readString carry null through, so a null msg stays null after a
     * round trip.
     */
    public String msg;
    /**
     * Second int of the layout, written after msg; its accessor is getGetMsg because getMsg()
     * already returns the String msg.
     */
    public int getMsg;
    /**
     * Rebuilt from a Parcel as an ArrayList, so a LinkedList set here comes back as an ArrayList,
     * and a null list comes back null.
     */
    public List<HomeDataInfo> datas;
    /**
     * Held in memory only: neither writeToParcel nor the Parcel constructor touches this field, so
     * an object rebuilt from a Parcel has banner null; HomeDataInfo carries its own parcelled
     * banner list.
     */
    public ArrayList<BannerInfo> banner;

    /**
     * Returns the field itself rather than a copy, so the caller sees the same list object that
     * was passed to setBanner.
     */
    public ArrayList<BannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BannerInfo> banner) {
        this.banner = banner;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getGetMsg() {
        return getMsg;
    }

    public void setGetMsg(int getMsg) {
        this.getMsg = getMsg;
    }

    public List<HomeDataInfo> getDatas() {
        return datas;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that list show up here
     * and in the next writeToParcel.
     */
    public void setDatas(List<HomeDataInfo> datas) {
        this.datas = datas;
    }

    /**
     * Reads the four parcelled fields in the order writeToParcel wrote them: int, String, int,
     * then the typed list; reading out of order would misalign every later value.
     */
    protected IndexBeanParcelable(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        getMsg = in.readInt();
        // Uses an anonymous Creator because HomeDataInfo is an inner class; new
        // HomeDataInfo(source) here binds each new section to this IndexBeanParcelable as its
        // enclosing instance. createTypedArrayList reads the length, returns null for -1, and
        // otherwise builds an ArrayList of that many elements.
        datas = in.createTypedArrayList(new Creator<HomeDataInfo>() {
            @Override
            public HomeDataInfo createFromParcel(Parcel source) {
                return new HomeDataInfo(source);
            }

            @Override
            public HomeDataInfo[] newArray(int size) {
                return new HomeDataInfo[size];
            }
        });
    }

    /**
     * Public static CREATOR is what Android's Parcel machinery looks up by reflection to rebuild
     * this class; createFromParcel just delegates to the protected constructor.
     */
    public static final Creator<IndexBeanParcelable> CREATOR = new Creator<IndexBeanParcelable>() {
        @Override
        public IndexBeanParcelable createFromParcel(Parcel in) {
            return new IndexBeanParcelable(in);
        }

        @Override
        public IndexBeanParcelable[] newArray(int size) {
            // Allocates an array of null slots for the framework to fill.
            return new IndexBeanParcelable[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: code 200, msg "ok", getMsg 1 and an empty datas list are written as int 200, the
     * string, int 1 and a list length of 0, and reading returns an empty ArrayList; a null datas
     * list is written as length -1 and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeInt(getMsg);
        // Each HomeDataInfo writes its seven lists here, nested inside this list's length-prefixed
        // block.
        dest.writeTypedList(datas);
    }

    /**
     * Record of three strings and an int; it is the element type of both HomeDataInfo.banner and
     * the top-level banner field, though only the former is parcelled.
     */
    public class BannerInfo implements Parcelable {

        private String url;
        private String image;
        private String adv_id;
        private int banner_type;

        /**
         * Field order here, url, image, adv_id, banner_type, must stay identical to writeToParcel
         * below.
         */
        protected BannerInfo(Parcel in) {
            url = in.readString();
            image = in.readString();
            adv_id = in.readString();
            banner_type = in.readInt();
        }

        /**
         * A private per-instance field, not a public static one; the enclosing classes rebuild
         * BannerInfo lists with their own anonymous Creators instead of this one.
         */
        private final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
            @Override
            public BannerInfo createFromParcel(Parcel in) {
                return new BannerInfo(in);
            }

            @Override
            public BannerInfo[] newArray(int size) {
                return new BannerInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdv_id() {
            return adv_id;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public int getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }

        /**
         * The text shows url and image only; adv_id and banner_type are left out of log output.
         */
        @Override
        public String toString() {
            return "BannerInfo{" +
                    "url='" + url + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }

        /**
         * Writes three strings then an int; adding a field means adding it at the same position
         * here and in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(image);
            dest.writeString(adv_id);
            dest.writeInt(banner_type);
        }
    }

    /**
     * Three int counters, parcelled field by field in declaration order.
     */
    public class MedalInfo implements Parcelable{
        /**
         * serviceStar : 0
         * modelServer : 0
         * super : 0
         */

        public int serviceStar;
        public int modelServer;
        /**
         * super is a Java keyword and cannot be a field name, so Gson maps the JSON key "super"
         * onto super1 through this annotation.
         */
        @SerializedName("super")
        public int super1;

        /**
         * Reads serviceStar, modelServer and super1 as three ints in the same order writeToParcel
         * emits them.
         */
        protected MedalInfo(Parcel in) {
            serviceStar = in.readInt();
            modelServer = in.readInt();
            super1 = in.readInt();
        }

        private final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
            @Override
            public MedalInfo createFromParcel(Parcel in) {
                return new MedalInfo(in);
            }

            @Override
            public MedalInfo[] newArray(int size) {
                return new MedalInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }

        public int getModelServer() {
            return modelServer;
        }

        public void setModelServer(int modelServer) {
            this.modelServer = modelServer;
        }

        public int getSuper1() {
            return super1;
        }

        public void setSuper1(int super1) {
            this.super1 = super1;
        }

        /**
         * Prints all three counters, e.g. MedalInfo{serviceStar=0, modelServer=0, super1=0} for an
         * all-zero record.
         */
        @Override
        public String toString() {
            return "MedalInfo{" +
                    "serviceStar=" + serviceStar +
                    ", modelServer=" + modelServer +
                    ", super1=" + super1 +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(serviceStar);
            dest.writeInt(modelServer);
            dest.writeInt(super1);
        }
    }

    /**
     * Four-string record; price and spec are kept as raw text and no numeric parsing happens here,
     * so any arithmetic on the price must parse it first.
     */
    public class ServicePriceInfo implements Parcelable {

        /**
         * cat_name :
         * service_name : 入驻包
         * service_price : 23000
         * service_spec : 10.0*10.0*10.0
         */

        public String cat_name;
        public String service_name;
        public String service_price;
        public String service_spec;

        /**
         * Reads the four strings in writeToParcel order; a null string written there comes back
         * null.
         */
        protected ServicePriceInfo(Parcel in) {
            cat_name = in.readString();
            service_name = in.readString();
            service_price = in.readString();
            service_spec = in.readString();
        }

        private final Creator<ServicePriceInfo> CREATOR = new Creator<ServicePriceInfo>() {
            @Override
            public ServicePriceInfo createFromParcel(Parcel in) {
                return new ServicePriceInfo(in);
            }

            @Override
            public ServicePriceInfo[] newArray(int size) {
                return new ServicePriceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getService_spec() {
            return service_spec;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cat_name);
            dest.writeString(service_name);
            dest.writeString(service_price);
            dest.writeString(service_spec);
        }
    }

    /**
     * Two-string record whose Parcel layout is image first, then url.
     */
    public class AdvedInfo implements Parcelable {

        private String image;
        private String url;

        /**
         * Must match writeToParcel: image, then url. AdvInfo uses the opposite order for the same
         * two fields, so the two layouts are not interchangeable.
         */
        protected AdvedInfo(Parcel in) {
            image = in.readString();
            url = in.readString();
        }

        private final Creator<AdvedInfo> CREATOR = new Creator<AdvedInfo>() {
            @Override
            public AdvedInfo createFromParcel(Parcel in) {
                return new AdvedInfo(in);
            }

            @Override
            public AdvedInfo[] newArray(int size) {
                return new AdvedInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(url);
        }
    }

    /**
     * Four-string record whose Parcel layout differs from its declaration order: adv_name is
     * written before adv_id.
     */
    public class PinPaiInfo implements Parcelable {

        private String image;
        private String url;
        private String adv_id;
        private String adv_name;

        /**
         * Reads image, url, adv_name, adv_id, the same order writeToParcel uses; changing only one
         * of the two would put the name into adv_id and the id into adv_name.
         */
        protected PinPaiInfo(Parcel in) {
            image = in.readString();
            url = in.readString();
            adv_name = in.readString();
            adv_id = in.readString();
        }

        private final Creator<PinPaiInfo> CREATOR = new Creator<PinPaiInfo>() {
            @Override
            public PinPaiInfo createFromParcel(Parcel in) {
                return new PinPaiInfo(in);
            }

            @Override
            public PinPaiInfo[] newArray(int size) {
                return new PinPaiInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAdv_id() {
            return adv_id;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public String getAdv_name() {
            return adv_name;
        }

        public void setAdv_name(String adv_name) {
            this.adv_name = adv_name;
        }

        /**
         * Keep this order in step with the constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(url);
            dest.writeString(adv_name);
            dest.writeString(adv_id);
        }
    }

    /**
     * Eight-field record mixing strings, a double and an int; five fields are public and three
     * private, all with accessors declared above the fields.
     */
    public class RollInfo implements Parcelable {

        public void setDe_cat(String de_cat) {
            this.de_cat = de_cat;
        }

        public void setBigprice(double bigprice) {
            this.bigprice = bigprice;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setSu_id(String su_id) {
            this.su_id = su_id;
        }

        public String getDe_cat() {
            return de_cat;
        }

        public double getBigprice() {
            return bigprice;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIs_order() {
            return is_order;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSu_id() {
            return su_id;
        }

        public String de_cat;
        public double bigprice;
        public String user_name;
        public String cat_name;
        public String headimg;

        private int is_order;
        private String shop_name;
        private String su_id;

        /**
         * Layout is string, double, three strings, int, two strings; each typed read must line up
         * with the typed write at the same position, since readDouble on bytes written by
         * writeString yields an unrelated value and shifts the rest.
         */
        protected RollInfo(Parcel in) {
            de_cat = in.readString();
            // bigprice travels as a double, so it keeps full double precision across the Parcel.
            bigprice = in.readDouble();
            user_name = in.readString();
            cat_name = in.readString();
            headimg = in.readString();
            is_order = in.readInt();
            shop_name = in.readString();
            su_id = in.readString();
        }

        private final Creator<RollInfo> CREATOR = new Creator<RollInfo>() {
            @Override
            public RollInfo createFromParcel(Parcel in) {
                return new RollInfo(in);
            }

            @Override
            public RollInfo[] newArray(int size) {
                return new RollInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor field for field; any new field must be added to both at the same
         * place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(de_cat);
            dest.writeDouble(bigprice);
            dest.writeString(user_name);
            dest.writeString(cat_name);
            dest.writeString(headimg);
            dest.writeInt(is_order);
            dest.writeString(shop_name);
            dest.writeString(su_id);
        }
    }

    /**
     * Two-string record laid out url first, then image.
     */
    public class AdvInfo implements Parcelable {

        public String url;
        public String image;

        /**
         * Reads url then image, the reverse of AdvedInfo's order.
         */
        protected AdvInfo(Parcel in) {
            url = in.readString();
            image = in.readString();
        }

        private final Creator<AdvInfo> CREATOR = new Creator<AdvInfo>() {
            @Override
            public AdvInfo createFromParcel(Parcel in) {
                return new AdvInfo(in);
            }

            @Override
            public AdvInfo[] newArray(int size) {
                return new AdvInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(image);
        }
    }

    /**
     * Holds a name, an id and a type string plus a list of child entries; the child list is
     * parcelled as a nested typed list after the three strings.
     */
    public class IndexCatGoodsInfo implements Parcelable {

        private String cat_name;
        private String cat_id;
        private String type;
        private ArrayList<IndexCatGoodsChildInfo> cat_goods;

        /**
         * Reads the three strings and then the nested list, matching writeToParcel.
         */
        protected IndexCatGoodsInfo(Parcel in) {
            cat_name = in.readString();
            cat_id = in.readString();
            type = in.readString();
            // IndexCatGoodsChildInfo is an inner class, so this anonymous Creator constructs each
            // child against the current enclosing IndexBeanParcelable; a list written as null
            // comes back null here.
            cat_goods = in.createTypedArrayList(new Creator<IndexCatGoodsChildInfo>() {
                @Override
                public IndexCatGoodsChildInfo createFromParcel(Parcel source) {
                    return new IndexCatGoodsChildInfo(source);
                }

                @Override
                public IndexCatGoodsChildInfo[] newArray(int size) {
                    return new IndexCatGoodsChildInfo[size];
                }
            });
        }

        private final Creator<IndexCatGoodsInfo> CREATOR = new Creator<IndexCatGoodsInfo>() {
            @Override
            public IndexCatGoodsInfo createFromParcel(Parcel in) {
                return new IndexCatGoodsInfo(in);
            }

            @Override
            public IndexCatGoodsInfo[] newArray(int size) {
                return new IndexCatGoodsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<IndexCatGoodsChildInfo> getCat_goods() {
            return cat_goods;
        }

        public void setCat_goods(ArrayList<IndexCatGoodsChildInfo> cat_goods) {
            this.cat_goods = cat_goods;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cat_name);
            dest.writeString(cat_id);
            dest.writeString(type);
            // Writes the child count and then each child through its own writeToParcel, producing
            // the nested layout the constructor expects.
            dest.writeTypedList(cat_goods);
        }
    }

    /**
     * Six-string record; all six are written and read in declaration order.
     */
    public class IndexCatGoodsChildInfo implements Parcelable {

        private String service_id;
        private String service_name;
        private String service_price;
        private String service_image;
        private String service_spec;
        private String image;

        protected IndexCatGoodsChildInfo(Parcel in) {
            service_id = in.readString();
            service_name = in.readString();
            service_price = in.readString();
            service_image = in.readString();
            service_spec = in.readString();
            image = in.readString();
        }

        private final Creator<IndexCatGoodsChildInfo> CREATOR = new Creator<IndexCatGoodsChildInfo>() {
            @Override
            public IndexCatGoodsChildInfo createFromParcel(Parcel in) {
                return new IndexCatGoodsChildInfo(in);
            }

            @Override
            public IndexCatGoodsChildInfo[] newArray(int size) {
                return new IndexCatGoodsChildInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getService_image() {
            return service_image;
        }

        public void setService_image(String service_image) {
            this.service_image = service_image;
        }

        public String getService_spec() {
            return service_spec;
        }

        public void setService_spec(String service_spec) {
            this.service_spec = service_spec;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Order here, service_id through image, must match the constructor exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(service_id);
            dest.writeString(service_name);
            dest.writeString(service_price);
            dest.writeString(service_image);
            dest.writeString(service_spec);
            dest.writeString(image);
        }
    }

    /**
     * One data section made of seven typed lists written and read in a fixed order. navCategory
     * and star use the static CREATORs of CategoryBeanParcelable and StarInfo; the other five use
     * anonymous Creators because their element types are inner classes of IndexBeanParcelable.
     */
    public class HomeDataInfo implements Parcelable {
        public ArrayList<CategoryBeanParcelable> getNavCategory() {
            return navCategory;
        }

        public void setNavCategory(ArrayList<CategoryBeanParcelable> navCategory) {
            this.navCategory = navCategory;
        }

        public ArrayList<BannerInfo> getBanner() {
            return banner;
        }

        public void setBanner(ArrayList<BannerInfo> banner) {
            this.banner = banner;
        }

        public ArrayList<StarInfo> getStar() {
            return star;
        }

        public void setStar(ArrayList<StarInfo> star) {
            this.star = star;
        }

        public ArrayList<RollInfo> getRoll_list() {
            return roll_list;
        }

        public void setRoll_list(ArrayList<RollInfo> roll_list) {
            this.roll_list = roll_list;
        }

        public ArrayList<IndexCatGoodsInfo> getCat_goods() {
            return cat_goods;
        }

        public void setCat_goods(ArrayList<IndexCatGoodsInfo> cat_goods) {
            this.cat_goods = cat_goods;
        }

        /**
         * Declared in the same order as the Parcel layout: navCategory, banner, star, roll_list,
         * adved, brand, cat_goods.
         */
        public ArrayList<CategoryBeanParcelable> navCategory;
        public ArrayList<BannerInfo> banner;
        public ArrayList<StarInfo> star;
        public  ArrayList<RollInfo> roll_list;
        /**
         * The only private list here; it is reached through getAdved and setAdved.
         */
        private   List<AdvedInfo> adved;
        public  List<PinPaiInfo> brand;

        public List<PinPaiInfo> getBrand() {
            return brand;
        }

        public void setBrand(List<PinPaiInfo> brand) {
            this.brand = brand;
        }

        public  ArrayList<IndexCatGoodsInfo> cat_goods;


        /**
         * Reads seven lists in writeToParcel's order; each length prefix tells
         * createTypedArrayList how many elements to read, so a layout mismatch in one list shifts
         * every list after it. Example: if banner held two entries, the reader consumes a length
         * of 2 and two BannerInfo records before starting on star.
         */
        protected HomeDataInfo(Parcel in) {
            // Relies on CategoryBeanParcelable.CREATOR reading back exactly what that class
            // writes.
            navCategory = in.createTypedArrayList(CategoryBeanParcelable.CREATOR);
            banner = in.createTypedArrayList(new Creator<BannerInfo>() {
                @Override
                public BannerInfo createFromParcel(Parcel source) {
                    return new BannerInfo(source);
                }

                @Override
                public BannerInfo[] newArray(int size) {
                    return new BannerInfo[size];
                }
            });
            // Same reliance on StarInfo.CREATOR matching what StarInfo writes.
            star = in.createTypedArrayList(StarInfo.CREATOR);
            roll_list = in.createTypedArrayList(new Creator<RollInfo>() {
                @Override
                public RollInfo createFromParcel(Parcel source) {
                    return new RollInfo(source);
                }

                @Override
                public RollInfo[] newArray(int size) {
                    return new RollInfo[size];
                }
            });
            adved = in.createTypedArrayList(new Creator<AdvedInfo>() {
                @Override
                public AdvedInfo createFromParcel(Parcel source) {
                    return new AdvedInfo(source);
                }

                @Override
                public AdvedInfo[] newArray(int size) {
                    return new AdvedInfo[size];
                }
            });
            brand = in.createTypedArrayList(new Creator<PinPaiInfo>() {
                @Override
                public PinPaiInfo createFromParcel(Parcel source) {
                    return new PinPaiInfo(source);
                }

                @Override
                public PinPaiInfo[] newArray(int size) {
                    return new PinPaiInfo[size];
                }
            });
            cat_goods = in.createTypedArrayList(new Creator<IndexCatGoodsInfo>() {
                @Override
                public IndexCatGoodsInfo createFromParcel(Parcel source) {
                    return new IndexCatGoodsInfo(source);
                }

                @Override
                public IndexCatGoodsInfo[] newArray(int size) {
                    return new IndexCatGoodsInfo[size];
                }
            });
        }

        /**
         * Per-instance Creator exposed through getCREATOR; the parent constructor builds its own
         * anonymous Creator for HomeDataInfo rather than using this one.
         */
        private final Creator<HomeDataInfo> CREATOR = new Creator<HomeDataInfo>() {
            @Override
            public HomeDataInfo createFromParcel(Parcel in) {
                return new HomeDataInfo(in);
            }

            @Override
            public HomeDataInfo[] newArray(int size) {
                return new HomeDataInfo[size];
            }
        };

        /**
         * Returns this instance's Creator, so a caller needs an existing HomeDataInfo to obtain
         * it.
         */
        public Creator<HomeDataInfo> getCREATOR() {
            return CREATOR;
        }

        public List<AdvedInfo> getAdved() {
            return adved;
        }

        public void setAdved(List<AdvedInfo> adved) {
            this.adved = adved;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all seven lists, each as a length followed by its elements, in the order the
         * constructor reads them; a null list is written as -1 and becomes null on the reading
         * side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(navCategory);
            dest.writeTypedList(banner);
            dest.writeTypedList(star);
            dest.writeTypedList(roll_list);
            dest.writeTypedList(adved);
            dest.writeTypedList(brand);
            dest.writeTypedList(cat_goods);
        }
    }
}
