// Stand-in for the AMap 3D map SDK (not available here): the app-side source of the "my location"
// layer. The map calls activate() when my-location is enabled and deactivate() when it is disabled
// or the map is destroyed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
