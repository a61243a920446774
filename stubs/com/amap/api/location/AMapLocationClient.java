// Stand-in for the AMap location SDK (not available here). There is no positioning service on this
// host, so the client reports the location a setting gives:
//   system property "amap.location" = "latitude,longitude" (decimal degrees), e.g. "31.2304,121.4737";
//   default (property unset): 39.908692,116.397477 (Tian'anmen, Beijing).
// Country, province, city, district, street and codes come from the nearest place of the AMap search
// stand-in's list (stubs/com/amap/api/services/places.txt). An unreadable setting is reported as a
// failed fix (error code 1). Fixes are delivered on the main looper, the first one right after
// startLocation(), then every option interval until stopLocation(), or only once with
// setOnceLocation(true).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceBook;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    public static final double DEFAULT_LATITUDE = 39.908692;
    public static final double DEFAULT_LONGITUDE = 116.397477;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation();
            lastKnownLocation = location;
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        double lat = DEFAULT_LATITUDE, lng = DEFAULT_LONGITUDE;
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null && !setting.trim().isEmpty()) {
            try {
                String[] parts = setting.split(",");
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
                location.setErrorInfo("invalid " + LOCATION_PROPERTY + ": " + setting);
                return location;
            }
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(30f);
        location.setLocationType(AMapLocation.LOCATION_TYPE_FIX_CACHE);
        PlaceBook.Place p = PlaceBook.nearest(lat, lng);
        if (p != null) {
            location.setCountry("中国");
            location.setProvince(p.province);
            location.setCity(p.city);
            location.setDistrict(p.district);
            location.setStreet(p.address);
            location.setNumber("");
            location.setCityCode(p.citycode);
            location.setAdCode(p.adcode);
            location.setPoiName(p.name);
            location.setAoiName(p.name);
            location.setAddress((p.province.equals(p.city) ? p.city : p.province + p.city) + p.district
                    + p.address + "靠近" + p.name);
        }
        return location;
    }
}
