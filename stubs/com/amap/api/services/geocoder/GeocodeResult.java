// Stand-in for the AMap geocoding service (not available here): the answer to a GeocodeQuery.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery query;
    private final List<GeocodeAddress> addresses;

    GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.query = query;
        this.addresses = addresses;
    }

    public GeocodeQuery getGeocodeQuery() {
        return query;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
