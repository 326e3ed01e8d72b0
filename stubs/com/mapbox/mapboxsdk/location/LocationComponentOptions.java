/*
 * Stand-in for Mapbox's LocationComponentOptions (the Mapbox map is a native renderer that can't
 * run here, see com.mapbox.mapboxsdk.maps.MapView): the location puck's colours.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {

    private final int foregroundTintColor;
    private final int accuracyColor;

    LocationComponentOptions(int foregroundTintColor, int accuracyColor) {
        this.foregroundTintColor = foregroundTintColor;
        this.accuracyColor = accuracyColor;
    }

    public int foregroundTintColor() {
        return foregroundTintColor;
    }

    public int accuracyColor() {
        return accuracyColor;
    }

    /**
     * Ignores the context, so unset colours stay 0; Mapbox's builder starts from the default puck
     * style read through the context.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private int foregroundTintColor;
        private int accuracyColor;

        public Builder foregroundTintColor(int color) {
            foregroundTintColor = color;
            return this;
        }

        public Builder accuracyColor(int color) {
            accuracyColor = color;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(foregroundTintColor, accuracyColor);
        }
    }
}
