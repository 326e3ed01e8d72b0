/*
 * Stand-in for the Mapbox annotation plugin's OnSymbolClickListener (the Mapbox map is a native
 * renderer that can't run here, see com.mapbox.mapboxsdk.maps.MapView). True marks the click as
 * handled.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {

    boolean onAnnotationClick(Symbol symbol);
}
