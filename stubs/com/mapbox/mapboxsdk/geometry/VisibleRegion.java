/*
 * Stand-in for Mapbox's VisibleRegion (the Mapbox map is a native renderer that can't run here, see
 * com.mapbox.mapboxsdk.maps.MapView): the part of the map the camera shows.
 */
package com.mapbox.mapboxsdk.geometry;

public class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
