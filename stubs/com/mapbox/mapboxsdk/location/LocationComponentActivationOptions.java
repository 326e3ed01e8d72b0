/*
 * Stand-in for Mapbox's LocationComponentActivationOptions (the Mapbox map is a native renderer
 * that can't run here, see com.mapbox.mapboxsdk.maps.MapView).
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {

    private final Style style;
    private final LocationComponentOptions locationComponentOptions;

    LocationComponentActivationOptions(Style style, LocationComponentOptions locationComponentOptions) {
        this.style = style;
        this.locationComponentOptions = locationComponentOptions;
    }

    public Style style() {
        return style;
    }

    public LocationComponentOptions locationComponentOptions() {
        return locationComponentOptions;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(style);
    }

    public static class Builder {

        private final Style style;
        private LocationComponentOptions options;

        Builder(Style style) {
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Builds with any style, even null; Mapbox's build throws when the style is missing or not
         * fully loaded.
         */
        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(style, options);
        }
    }
}
