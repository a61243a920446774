// Stand-in for the AMap geocoding service (not available here): the address of a RegeocodeResult.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Only region names, codes and POIs are kept, unlike the SDK's RegeocodeAddress, which also has
 * getRoads, getStreetNumber and getAois.
 */
public class RegeocodeAddress {
    private final String formatAddress, province, city, district, township, adCode, cityCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String township,
                     String adCode, String cityCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.adCode = adCode;
        this.cityCode = cityCode;
        this.pois = pois;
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

    public String getTownship() {
        return township;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Listed places within the query radius, nearest distance in PoiItem.getDistance(). */
    public List<PoiItem> getPois() {
        return pois;
    }
}
