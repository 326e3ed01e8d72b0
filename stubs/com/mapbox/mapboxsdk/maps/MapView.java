/*
 * Stand-in for Mapbox's MapView. Mapbox draws its map with native code that can't run here, and a
 * renderer is not rebuilt: this is a plain FrameLayout that hands its MapboxMap to getMapAsync
 * callbacks once it is attached, pans the camera when dragged (a gesture, as Mapbox reports it),
 * and holds the symbol views the annotation plugin's SymbolManager puts on it. It draws no tiles.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap = new MapboxMap(this);
    private boolean destroyed;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            CameraPosition camera = mapboxMap.getCameraPosition();
            LatLng target = camera.target != null ? camera.target : new LatLng(0, 0);
            double perPixel = mapboxMap.getProjection().degreesPerPixel(camera.zoom);
            LatLng moved = new LatLng(target.getLatitude() + (event.getY() - lastY) * perPixel,
                    target.getLongitude() - (event.getX() - lastX) * perPixel);
            lastX = event.getX();
            lastY = event.getY();
            mapboxMap.moveCamera(map -> new CameraPosition.Builder().target(moved).zoom(camera.zoom).build(),
                    MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
