// Stand-in for the AMap 3D map SDK (not available here; its native renderer cannot load). The map
// of a MapView: it keeps the camera position, markers, listeners and the my-location source. Camera
// moves change the position at once and report onCameraChange/onCameraChangeFinish on the main
// looper (an animated move finishes after its duration). Taps on the MapView hit a marker
// (OnMarkerClickListener) or the map (OnMapClickListener); drags pan the camera.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    /** The camera of a new map: Beijing, zoom 10. */
    static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = DEFAULT_CAMERA;
    private float minZoom = 3, maxZoom = 20;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private Location myLocation;
    private LocationSource locationSource;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    invalidateMap();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = setCamera(update);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /**
     * The camera jumps to its new position at once, so getCameraPosition already shows the target
     * while only onCameraChangeFinish and onFinish wait for durationMs. onCancel is never called,
     * unlike the real map, which moves gradually and cancels an animation that a later camera move
     * interrupts.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        final CameraPosition position = setCamera(update);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, Math.max(0, durationMs));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * This projection uses only the camera target and zoom and ignores tilt and bearing, which the
     * real map's projection takes into account.
     */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidateMap();
        return marker;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMapScreenMarkers() {
        // The stub returns every marker, including off-screen ones and those with no position,
        // whereas the real AMap's getMapScreenMarkers returns only the markers inside the current
        // visible area.
        return new ArrayList<>(markers);
    }

    public void setLocationSource(LocationSource source) {
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last location the LocationSource reported, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
        camera = clamp(camera);
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
        camera = clamp(camera);
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setTrafficEnabled(boolean enabled) {
        // In this stub the call only records the flag and draws no traffic layer, unlike the real
        // map.
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    // ---- used by Marker and MapView (stand-in plumbing) ----

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        invalidateMap();
    }

    public void invalidateMap() {
        view.invalidate();
    }

    void restoreCamera(CameraPosition position) {
        camera = clamp(position);
    }

    void mapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /** A drag on the view: the camera follows the finger. */
    void panBy(float dx, float dy, boolean finished) {
        Projection projection = getProjection();
        Point centre = new Point(view.getWidth() / 2 - Math.round(dx), view.getHeight() / 2 - Math.round(dy));
        camera = new CameraPosition(projection.fromScreenLocation(centre), camera.zoom, camera.tilt, camera.bearing);
        invalidateMap();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    /** A tap on the view at (x, y): the top-most marker under it, else the map. */
    void tap(int x, int y, float density) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Point p = projection.toScreenLocation(m.getPosition() == null ? camera.target : m.getPosition());
            int w = m.getIcon() != null ? m.getIcon().getWidth() : Math.round(24 * density);
            int h = m.getIcon() != null ? m.getIcon().getHeight() : Math.round(24 * density);
            float left = p.x - m.getAnchorU() * w;
            float top = p.y - m.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(m);
                if (!handled) {
                    m.showInfoWindow();
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
        markers.clear();
    }

    private CameraPosition setCamera(CameraUpdate update) {
        camera = clamp(update.apply(camera));
        invalidateMap();
        return camera;
    }

    private CameraPosition clamp(CameraPosition p) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, p.zoom));
        return zoom == p.zoom ? p : new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    private void updateLocationSource() {
        boolean shouldBeActive = myLocationEnabled && locationSource != null;
        if (shouldBeActive && !sourceActive) {
            sourceActive = true;
            locationSource.activate(myLocationListener);
        } else if (!shouldBeActive && sourceActive) {
            sourceActive = false;
            if (locationSource != null) {
                locationSource.deactivate();
            }
        }
    }

    List<Marker> markers() {
        return markers;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
