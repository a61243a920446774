// Stand-in for the AMap geocoding service (not available here): one address of a GeocodeResult.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress, province, city, district, adcode, level;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(String formatAddress, String province, String city, String district, String adcode,
                   LatLonPoint latLonPoint, String level) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.latLonPoint = latLonPoint;
        this.level = level;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** "兴趣点", "道路", "区县" or "市": what the address was matched to. */
    public String getLevel() {
        return level;
    }
}
