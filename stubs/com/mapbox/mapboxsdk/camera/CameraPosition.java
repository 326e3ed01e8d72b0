/*
 * Stand-in for Mapbox's CameraPosition (the Mapbox map is a native renderer that can't run here,
 * see com.mapbox.mapboxsdk.maps.MapView): where the camera looks, and from how high.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.padding = padding;
    }

    public static final class Builder {

        private LatLng target;
        private double zoom;
        private double tilt;
        private double bearing;
        private double[] padding;

        public Builder padding(double left, double top, double right, double bottom) {
            padding = new double[] {left, top, right, bottom};
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /**
         * Keeps the tilt as given; Mapbox's builder clamps it to the allowed tilt range.
         */
        public Builder tilt(double tilt) {
            this.tilt = tilt;
            return this;
        }

        /**
         * Keeps the bearing as given; Mapbox's builder wraps it into 0 to 360.
         */
        public Builder bearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing, padding);
        }
    }
}
