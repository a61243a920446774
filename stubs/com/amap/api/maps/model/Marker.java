// Stand-in for the AMap 3D map SDK (not available here): a marker kept by an AMap. A marker set by
// setPositionByPixels stays at that screen point, so its position follows the camera.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private final boolean flat;
    private Point pixel;
    private Object object;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.flat = options.isFlat();
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            map.removeMarker(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        map.invalidateMap();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixel = null;
        map.invalidateMap();
    }

    /** The map position; for a marker pinned to a screen point, the point under it now. */
    public LatLng getPosition() {
        if (pixel != null) {
            return map.getProjection().fromScreenLocation(pixel);
        }
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isFlat() {
        return flat;
    }

    public void showInfoWindow() {
        if (!removed) {
            infoWindowShown = true;
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
