// Stand-in for the AMap geocoding service (not available here). Address -> coordinates and
// coordinates -> address are answered from the place list of PlaceBook (places.txt), always
// asynchronously on the main looper with code 1000 (AMapException.CODE_AMAP_SUCCESS), as the
// service does; an address that names no listed place, street, district or city gives an empty
// list.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Address -> coordinates. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        // The match runs here, on the caller's thread, before anything is posted, so only the
        // listener call is deferred; the AMap SDK instead does the search off the calling thread
        // as a network request.
        final List<GeocodeAddress> found = geocode(query);
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, found), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Coordinates -> address: the nearest listed place gives the area; the places within the radius are its POIs. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // As with address searches, the lookup runs synchronously on the caller's thread and only
        // the callback is posted.
        final RegeocodeAddress address = regeocode(query);
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    static List<GeocodeAddress> geocode(GeocodeQuery query) {
        List<PlaceBook.Place> best = new ArrayList<>();
        int bestScore = PlaceBook.MATCH_NONE;
        for (PlaceBook.Place p : PlaceBook.all()) {
            if (!PlaceBook.inCity(p, query.getCity())) {
                continue;
            }
            int score = PlaceBook.match(p, query.getLocationName());
            if (score > bestScore) {
                bestScore = score;
                best.clear();
            }
            if (score == bestScore && score != PlaceBook.MATCH_NONE) {
                best.add(p);
            }
        }
        List<GeocodeAddress> result = new ArrayList<>();
        if (bestScore == PlaceBook.MATCH_PLACE || bestScore == PlaceBook.MATCH_STREET) {
            for (PlaceBook.Place p : best) {
                String level = bestScore == PlaceBook.MATCH_PLACE ? "兴趣点" : "道路";
                String tail = bestScore == PlaceBook.MATCH_PLACE ? p.name : p.address;
                result.add(new GeocodeAddress(area(p.province, p.city, p.district) + tail, p.province, p.city,
                        p.district, p.adcode, p.point(), level));
            }
        } else if (bestScore != PlaceBook.MATCH_NONE) {
            // A district or a city: one answer per area, at the centre of its listed places.
            boolean byDistrict = bestScore == PlaceBook.MATCH_DISTRICT;
            Map<String, List<PlaceBook.Place>> groups = new LinkedHashMap<>();
            for (PlaceBook.Place p : best) {
                String key = byDistrict ? p.city + p.district : p.city;
                List<PlaceBook.Place> group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                group.add(p);
            }
            for (List<PlaceBook.Place> group : groups.values()) {
                double lat = 0, lng = 0;
                for (PlaceBook.Place p : group) {
                    lat += p.latitude;
                    lng += p.longitude;
                }
                PlaceBook.Place first = group.get(0);
                String district = byDistrict ? first.district : "";
                String adcode = byDistrict ? first.adcode : first.adcode.substring(0, 4) + "00";
                result.add(new GeocodeAddress(area(first.province, first.city, district), first.province, first.city,
                        district, adcode, new LatLonPoint(lat / group.size(), lng / group.size()),
                        byDistrict ? "区县" : "市"));
            }
        }
        return result;
    }

    static RegeocodeAddress regeocode(RegeocodeQuery query) {
        // The query's latLonType is never read, so GPS coordinates are matched exactly as given,
        // whereas the AMap service first converts GPS input into its own coordinate system.
        LatLonPoint point = query.getPoint();
        PlaceBook.Place nearest = PlaceBook.nearest(point.getLatitude(), point.getLongitude());
        if (nearest == null) {
            return null;
        }
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceBook.Place p : PlaceBook.all()) {
            double d = p.distanceTo(point.getLatitude(), point.getLongitude());
            if (d <= query.getRadius()) {
                PoiItem item = p.toPoiItem();
                item.setDistance((int) Math.round(d));
                pois.add(item);
            }
        }
        String format = area(nearest.province, nearest.city, nearest.district) + nearest.address;
        return new RegeocodeAddress(format, nearest.province, nearest.city, nearest.district,
                nearest.address, nearest.adcode, nearest.citycode, pois);
    }

    private static String area(String province, String city, String district) {
        return (province.equals(city) ? city : province + city) + district;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
