/*
 * Stand-in for Mapbox's Projection (the Mapbox map is a native renderer that can't run here, see
 * MapView): a flat projection of the camera onto the map view, 512 pixels for the world's width at
 * zoom 0, the same number of degrees a pixel across and down.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {

    static final double MAX_ZOOM = 22;
    private static final double WORLD_PIXELS = 512;

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    Projection(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    double degreesPerPixel(double zoom) {
        return 360 / (WORLD_PIXELS * Math.pow(2, zoom));
    }

    public VisibleRegion getVisibleRegion(boolean ignorePadding) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        LatLng target = camera.target != null ? camera.target : new LatLng(0, 0);
        double halfWidth = mapView.getWidth() * degreesPerPixel(camera.zoom) / 2;
        double halfHeight = mapView.getHeight() * degreesPerPixel(camera.zoom) / 2;
        return new VisibleRegion(new LatLngBounds(target.getLatitude() + halfHeight, target.getLongitude() + halfWidth,
                target.getLatitude() - halfHeight, target.getLongitude() - halfWidth));
    }

    /** Where a point falls on the map view, in pixels from its top left corner. */
    public PointF toScreenLocation(LatLng point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        LatLng target = camera.target != null ? camera.target : new LatLng(0, 0);
        double perPixel = degreesPerPixel(camera.zoom);
        return new PointF(
                (float) (mapView.getWidth() / 2.0 + (point.getLongitude() - target.getLongitude()) / perPixel),
                (float) (mapView.getHeight() / 2.0 - (point.getLatitude() - target.getLatitude()) / perPixel));
    }

    double zoomToFit(LatLngBounds bounds, int horizontalPadding, int verticalPadding) {
        double width = Math.max(1, mapView.getWidth() - horizontalPadding);
        double height = Math.max(1, mapView.getHeight() - verticalPadding);
        double zoom = MAX_ZOOM;
        double lonSpan = bounds.getLonEast() - bounds.getLonWest();
        double latSpan = bounds.getLatNorth() - bounds.getLatSouth();
        if (lonSpan > 0) {
            zoom = Math.min(zoom, log2(360 * width / (WORLD_PIXELS * lonSpan)));
        }
        if (latSpan > 0) {
            zoom = Math.min(zoom, log2(360 * height / (WORLD_PIXELS * latSpan)));
        }
        return Math.max(zoom, mapboxMap.getMinZoomLevel());
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
