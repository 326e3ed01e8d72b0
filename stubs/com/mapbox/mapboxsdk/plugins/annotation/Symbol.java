/*
 * Stand-in for the Mapbox annotation plugin's Symbol (the Mapbox map is a native renderer that
 * can't run here, see com.mapbox.mapboxsdk.maps.MapView): a pin with its place, icon and sort key.
 * Changes show once it is passed to SymbolManager.update.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {

    private final long id;
    private LatLng latLng;
    private String iconImage;
    private String iconAnchor;
    private Float iconSize;
    private Float symbolSortKey;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        this.latLng = options.latLng;
        this.iconImage = options.iconImage;
        this.iconAnchor = options.iconAnchor;
        this.iconSize = options.iconSize;
        this.symbolSortKey = options.symbolSortKey;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getIconAnchor() {
        return iconAnchor;
    }

    public Float getIconSize() {
        return iconSize;
    }

    public Float getSymbolSortKey() {
        return symbolSortKey;
    }

    public void setSymbolSortKey(Float symbolSortKey) {
        this.symbolSortKey = symbolSortKey;
    }
}
