/*
 * Stand-in for Mapbox's LocationComponent (the Mapbox map is a native renderer that can't run here,
 * see com.mapbox.mapboxsdk.maps.MapView): keeps the options it is activated with and whether it is
 * on. It draws no puck.
 */
package com.mapbox.mapboxsdk.location;

public final class LocationComponent {

    private LocationComponentActivationOptions activationOptions;
    private boolean enabled;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        activationOptions = options;
    }

    public boolean isLocationComponentActivated() {
        return activationOptions != null;
    }

    /** As in Mapbox, the component must be activated before it is switched on. */
    public void setLocationComponentEnabled(boolean enabled) {
        if (activationOptions == null) {
            throw new IllegalStateException("The LocationComponent has to be activated first");
        }
        this.enabled = enabled;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }
}
