/*
 * Stand-in for Mapbox's OfflineManager. Mapbox keeps offline maps in its native renderer's tile
 * database, which can't run here: this one keeps the regions created in this process, and answers
 * on the main thread as Mapbox does.
 */
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class OfflineManager {

    private static OfflineManager instance;

    private final List<OfflineRegion> regions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long nextId;

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    /**
     * Accepts any definition, unlike Mapbox's, which reports through onError a definition whose
     * bounds go past the world's.
     */
    public void createOfflineRegion(OfflineTilePyramidRegionDefinition definition, byte[] metadata,
                                    CreateOfflineRegionCallback callback) {
        handler.post(() -> {
            OfflineRegion region;
            synchronized (regions) {
                // Ids count up from 0 in each process; Mapbox's are kept in its database across
                // restarts.
                region = new OfflineRegion(this, nextId++, definition, metadata);
                regions.add(region);
            }
            callback.onCreate(region);
        });
    }

    public void listOfflineRegions(ListOfflineRegionsCallback callback) {
        handler.post(() -> {
            OfflineRegion[] list;
            synchronized (regions) {
                list = regions.toArray(new OfflineRegion[0]);
            }
            callback.onList(list);
        });
    }

    boolean remove(OfflineRegion region) {
        synchronized (regions) {
            return regions.remove(region);
        }
    }

    public interface CreateOfflineRegionCallback {

        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    public interface ListOfflineRegionsCallback {

        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }
}
