/*
 * Stand-in for Mapbox's CameraUpdate (the Mapbox map is a native renderer that can't run here, see
 * com.mapbox.mapboxsdk.maps.MapView): a camera move, worked out against the map it is applied to.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
