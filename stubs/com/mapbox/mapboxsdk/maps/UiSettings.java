/*
 * Stand-in for Mapbox's UiSettings (the Mapbox map is a native renderer that can't run here, see
 * MapView): keeps the logo and attribution settings it is given. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean logoEnabled = true;
    private final int[] logoMargins = new int[4];
    private final int[] attributionMargins = new int[4];

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    public void setLogoMargins(int left, int top, int right, int bottom) {
        setMargins(logoMargins, left, top, right, bottom);
    }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        setMargins(attributionMargins, left, top, right, bottom);
    }

    private static void setMargins(int[] margins, int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }
}
