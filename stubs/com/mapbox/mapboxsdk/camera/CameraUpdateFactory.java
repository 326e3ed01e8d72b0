/*
 * Stand-in for Mapbox's CameraUpdateFactory (the Mapbox map is a native renderer that can't run
 * here, see com.mapbox.mapboxsdk.maps.MapView). Only the members the app calls.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return map -> new CameraPosition.Builder().target(latLng).zoom(map.getCameraPosition().zoom).build();
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final double zoom) {
        return map -> new CameraPosition.Builder().target(latLng).zoom(zoom).build();
    }

    /** Centres the box and takes the highest zoom at which it fits in the map less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[] {paddingLeft, paddingTop, paddingRight, paddingBottom});
    }
}
