/*
 * Stand-in for Mapbox's OfflineRegion (Mapbox's offline maps are part of its native renderer,
 * which can't run here; see OfflineManager): a kept region with its definition and metadata. No
 * tiles can be fetched here, so a region set active reports its download complete at once, one
 * resource (its definition) of one.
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
            handler.post(() -> {
                if (observer != null) {
                    observer.onStatusChanged(new OfflineRegionStatus(downloadState, 1, 0, 1, true));
                }
            });
        }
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
