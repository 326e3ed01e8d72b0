/*
 * Stand-in for Mapbox's OfflineRegion (Mapbox's offline maps are part of its native renderer,
 * which can't run here; see OfflineManager): a kept region with its definition and metadata. No
 * tiles can be fetched here, so a region set active counts the tiles of its pyramid (the bounds'
 * tiles at each whole zoom from the minimum to the maximum) and reports them done one zoom level at
 * a time, the last status complete.
 */
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;
import android.os.Looper;

public class OfflineRegion {

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    private final OfflineManager manager;
    private final long id;
    private final OfflineTilePyramidRegionDefinition definition;
    private final byte[] metadata;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OfflineRegionObserver observer;
    private int downloadState = STATE_INACTIVE;

    OfflineRegion(OfflineManager manager, long id, OfflineTilePyramidRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    public long getID() {
        return id;
    }

    public OfflineTilePyramidRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        downloadState = state;
        if (state == STATE_ACTIVE) {
            int minZoom = (int) Math.floor(definition.getMinZoom());
            int maxZoom = (int) Math.ceil(definition.getMaxZoom());
            long required = 0;
            for (int zoom = minZoom; zoom <= maxZoom; zoom++) {
                required += tileCount(zoom);
            }
            long completed = 0;
            for (int zoom = minZoom; zoom <= maxZoom; zoom++) {
                completed += tileCount(zoom);
                final OfflineRegionStatus status = new OfflineRegionStatus(downloadState, completed, 0, required, true);
                handler.post(() -> {
                    if (observer != null) {
                        observer.onStatusChanged(status);
                    }
                });
            }
        }
    }

    /**
     * The web-mercator tiles that cover the definition's bounds at one zoom level.
     */
    private long tileCount(int zoom) {
        double n = Math.pow(2, zoom);
        long west = (long) Math.floor((definition.getBounds().getLonWest() + 180) / 360 * n);
        long east = (long) Math.floor((definition.getBounds().getLonEast() + 180) / 360 * n);
        return (east - west + 1) * (tileY(definition.getBounds().getLatSouth(), n) - tileY(definition.getBounds().getLatNorth(), n) + 1);
    }

    private static long tileY(double latitude, double n) {
        double radians = Math.toRadians(latitude);
        return (long) Math.floor((1 - Math.log(Math.tan(radians) + 1 / Math.cos(radians)) / Math.PI) / 2 * n);
    }

    public void delete(OfflineRegionDeleteCallback callback) {
        handler.post(() -> {
            if (manager.remove(this)) {
                callback.onDelete();
            } else {
                callback.onError("The region was already deleted");
            }
        });
    }

    public interface OfflineRegionObserver {

        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionDeleteCallback {

        void onDelete();

        void onError(String error);
    }
}
