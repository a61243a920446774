// Stand-in for the AMap 3D map SDK's MapView (not available here; its native renderer cannot load).
// A real android View that keeps its AMap: it draws the markers' icons at their positions, turns
// taps into marker/map clicks and drags into camera pans, saves the camera in
// onSaveInstanceState, restores it in onCreate and then reports the map as loaded
// (OnMapLoadedListener) on the main looper. There are no map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created, resumed, destroyed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            double[] c = savedInstanceState.getDoubleArray(STATE_KEY);
            if (c != null && c.length == 5) {
                map.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
            }
        }
        if (!created) {
            created = true;
            // The map is reported as loaded on the next main-looper turn without fetching or
            // rendering anything, whereas the real map calls onMapLoaded only once its map has
            // finished loading.
            post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        map.mapLoaded();
                    }
                }
            });
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(STATE_KEY,
                new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker m : map.markers()) {
            if (m.getIcon() == null || m.getIcon().getBitmap() == null || m.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(m.getPosition());
            canvas.drawBitmap(m.getIcon().getBitmap(), p.x - m.getAnchorU() * m.getIcon().getWidth(),
                    p.y - m.getAnchorV() * m.getIcon().getHeight(), paint);
        }
    }

    /**
     * Only one-finger drags and taps are handled, so pinch, double-tap and rotate gestures do
     * nothing here, unlike the real MapView. The zoom changes only through CameraUpdate calls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, true);
                } else {
                    performClick();
                    map.tap(Math.round(event.getX()), Math.round(event.getY()),
                            getResources().getDisplayMetrics().density);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.panBy(0, 0, true);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
