/*
 * Stand-in for Mapbox's OnMapReadyCallback (the Mapbox map is a native renderer that can't run
 * here, see MapView).
 */
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
