// Stand-in for the AMap 3D map SDK (not available here): screen pixels <-> map coordinates, with a
// Web-Mercator projection (256 px world tiles, 2^zoom of them) centred on the camera target at the
// centre of the MapView.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize(camera.zoom);
        double x = worldX(latLng.longitude, size) - worldX(camera.target.longitude, size);
        double y = worldY(latLng.latitude, size) - worldY(camera.target.latitude, size);
        return new Point((int) Math.round(width / 2d + x), (int) Math.round(height / 2d + y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude, size) + point.x - width / 2d;
        double y = worldY(camera.target.latitude, size) + point.y - height / 2d;
        double lng = x / size * 360d - 180d;
        double n = Math.PI - 2d * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    static double worldSize(float zoom) {
        return 256d * Math.pow(2d, zoom);
    }

    private static double worldX(double lng, double size) {
        return (lng + 180d) / 360d * size;
    }

    private static double worldY(double lat, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return (0.5d - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
