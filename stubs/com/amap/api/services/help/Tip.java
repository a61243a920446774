// Stand-in for the AMap input-tips service (not available here): one tip.
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Tip implements Parcelable {
    private final String poiId;
    private final LatLonPoint point;
    private final String name, district, adcode, address, typeCode;

    /**
     * Package-private here, so only Inputtips makes tips, unlike the SDK's Tip, which also has a
     * public no-argument constructor and setters.
     */
    Tip(String poiId, LatLonPoint point, String name, String district, String adcode, String address, String typeCode) {
        this.poiId = poiId;
        this.point = point;
        this.name = name;
        this.district = district;
        this.adcode = adcode;
        this.address = address;
        this.typeCode = typeCode;
    }

    public String getPoiID() {
        return poiId;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    /** Province, city and district, e.g. "北京市东城区". */
    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeParcelable(point, flags);
        dest.writeString(name);
        dest.writeString(district);
        dest.writeString(adcode);
        dest.writeString(address);
        dest.writeString(typeCode);
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            String id = in.readString();
            LatLonPoint point = in.readParcelable(LatLonPoint.class.getClassLoader());
            return new Tip(id, point, in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
