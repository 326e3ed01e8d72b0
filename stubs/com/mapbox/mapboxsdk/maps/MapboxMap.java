/*
 * Stand-in for Mapbox's MapboxMap (the Mapbox map is a native renderer that can't run here, see
 * MapView): keeps the style, camera, zoom floor, UI settings and location component the app sets,
 * and tells its listeners when the camera moves. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final Projection projection;
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private double minZoom;
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(mapView, this);
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = builder.build();
        callback.onStyleLoaded(style);
    }

    public Style getStyle() {
        return style;
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    /** The box centred at the highest zoom at which it fits in the map less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double zoom = projection.zoomToFit(bounds, padding[0] + padding[2], padding[1] + padding[3]);
        return new CameraPosition.Builder().target(bounds.getCenter()).zoom(zoom).build();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        moveCamera(map -> position, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The stand-in draws no frames, so the camera is where the animation ends at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    void moveCamera(CameraUpdate update, int reason) {
        for (OnCameraMoveStartedListener listener : new ArrayList<>(moveStartedListeners)) {
            listener.onCameraMoveStarted(reason);
        }
        CameraPosition position = update.getCameraPosition(this);
        cameraPosition = new CameraPosition(position.target != null ? position.target : cameraPosition.target,
                Math.min(Projection.MAX_ZOOM, Math.max(minZoom, position.zoom)), position.tilt, position.bearing,
                position.padding != null ? position.padding : cameraPosition.padding);
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) {
            listener.onCameraIdle();
        }
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.remove(listener);
    }

    public interface OnCameraMoveStartedListener {

        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }
}
