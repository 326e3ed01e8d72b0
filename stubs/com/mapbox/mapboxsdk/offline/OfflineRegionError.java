/*
 * Stand-in for Mapbox's OfflineRegionError (Mapbox's offline maps are part of its native renderer,
 * which can't run here; see OfflineManager).
 */
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionError {

    private final String reason;
    private final String message;

    OfflineRegionError(String reason, String message) {
        this.reason = reason;
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }
}
