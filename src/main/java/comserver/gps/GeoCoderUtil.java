/*
 * Looks up the address of one map point through AMap's GeocodeSearch and hands the address text,
 * district and city to a caller-supplied listener. A single shared instance is used: getInstance
 * binds it to a context, then geoAddress records the listener and starts an asynchronous query.
 * The search callback later reads that listener field. Any failed or empty answer ends without a
 * call.
 */
package comserver.gps;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码: the address of a map point (AMap GeocodeSearch), reported as address text,
 * district and city. Nothing is reported when the lookup fails.
 */
public class GeoCoderUtil {
    private static GeoCoderUtil instance;
    private GeocodeSearch geocodeSearch;
    private GeoCoderAddressListener listener;

    public interface GeoCoderAddressListener {
        void onAddressResult(String address, String district, String city);
    }

    private GeoCoderUtil() {
    }

    /**
     * The shared instance, set to search with this context.
     */
    public static synchronized GeoCoderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GeoCoderUtil();
        }
        // init runs on every getInstance call, so each call replaces the GeocodeSearch and its
        // callback with new ones bound to the latest context.
        instance.init(context);
        return instance;
    }

    private void init(Context context) {
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The listener is read when the answer arrives, not when the lookup starts. If two
                // lookups overlap, both answers go to the listener of the later geoAddress call.
                GeoCoderAddressListener current = listener;
                // Silent exit: with no listener, a non-success code or no result, the caller is
                // never called back, so it cannot tell a failure from a slow answer.
                if (current == null || rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                if (address == null) {
                    return;
                }
                current.onAddressResult(address.getFormatAddress(), address.getDistrict(), address.getCity());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
    }

    /**
     * Looks up the address of the point (within 200 m); listener hears the answer.
     */
    public void geoAddress(LatLngEntity entity, GeoCoderAddressListener listener) {
        // This overwrites the shared field, so the most recent caller's listener hears every
        // pending answer.
        this.listener = listener;
        LatLonPoint point = new LatLonPoint(entity.getLatitude(), entity.getLongitude());
        // 200 is the search radius in metres around the point. GeocodeSearch.AMAP marks the point
        // as given in AMap's own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }
}
