// Stand-in for the AMap 3D map SDK (not available here): a camera move, made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this move, from the camera before it. */
    abstract CameraPosition apply(CameraPosition from);
}
