/*
 * Downloads an offline Mapbox region whose style, bounds and zoom range come from app resources,
 * reporting progress and completion through notifications. Work enqueued with startWork reaches
 * onHandleWork, which requests the region asynchronously. createRegionCallback then stores the
 * region, and subscribeToRegion attaches regionObserver and activates the download. The observer
 * posts a percentage notification only when the whole-number percentage changes. On completion it
 * posts a notification that opens NavigationActivity and sends a local broadcast. The callbacks
 * share offlineRegion, downloadProgress and foregroundStarted as state.
 */
package com.evritra.londonguide.feature.saved

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.helpers.AndroidFrameworkHelper
import app.helpers.NotificationHelper
import logging.Logger
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import javax.inject.Inject
import kotlin.math.roundToInt

class SavedDownloadService: JobIntentService() {

    private var offlineManager: OfflineManager?= null
    private var offlineRegion: OfflineRegion? = null
    private var downloadProgress = 0
    private var foregroundStarted = false

    @Inject
    lateinit var notificationHelper: NotificationHelper
    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    /**
     * Injected in the constructor so notificationHelper is ready when onCreate runs. This needs
     * BaseApplication.appComponent() set before the service is created.
     */
    init {
        BaseApplication.appComponent().injectSavedDownloadService(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Uses the same number, 22122, that startWork passes as the job id.
        startForeground(22122,
                notificationHelper.buildForegroundNotification().build())
    }

    override fun onHandleWork(intent: Intent) {
        // Returns as soon as the creation request is issued; the download itself then proceeds
        // through the Mapbox callbacks below.
        createOfflineRegion()
    }

    private fun createOfflineRegion() {
        // Created on first use and reused for later work items on the same instance.
        if (offlineManager == null) {
            offlineManager = OfflineManager.getInstance(this)
        }

        val definition = createRegionDefinition()

        // The download_metadata string is encoded as UTF-8 and stored with the region as its
        // metadata bytes.
        offlineManager!!.createOfflineRegion(definition,
                getString(R.string.download_metadata).toByteArray(Charsets.UTF_8),
                createRegionCallback)
    }

    private fun createRegionDefinition(): OfflineTilePyramidRegionDefinition {
        val styleUrl = getString(R.string.mapbox_style_key)
        val bounds = LatLngBounds.Builder()
                .include(LatLng(getString(R.string.download_bounds_north_east_latitude).toDouble(),
                        getString(R.string.download_bounds_north_east_longitude).toDouble()))
                .include(LatLng(getString(R.string.download_bounds_south_west_latitude).toDouble(),
                        getString(R.string.download_bounds_south_west_longitude).toDouble()))
                .build()
        val minZoom = resources.getInteger(R.integer.mapbox_min_zoom_preference).toDouble()
        val maxZoom = resources.getInteger(R.integer.mapbox_max_zoom_preference).toDouble()
        // Screen density sets the tile pixel ratio, for example 2.0 on an xhdpi display.
        val pixelRatio = resources.displayMetrics.density

        return OfflineTilePyramidRegionDefinition(styleUrl, bounds, minZoom, maxZoom, pixelRatio)
    }

    private fun subscribeToRegion() {
        // Does nothing while offlineRegion is still null, that is, before the create callback has
        // run.
        offlineRegion?.apply {
            setObserver(regionObserver)
            // The observer is attached before the region becomes active, so status updates from
            // the start of the download reach it.
            setDownloadState(OfflineRegion.STATE_ACTIVE)
        }
    }

    private fun showDownloadCompleteNotification() {
        val notificationGroup = NotificationHelper.NotificationGroup.DOWNLOAD_OFFLINE_MAP
        // The progress and completion notifications share the DOWNLOAD_OFFLINE_MAP ordinal as
        // their id, so the progress one is cancelled before the completion one is shown.
        notificationHelper.cancelNotification(notificationGroup.ordinal)

        val intent = NavigationActivity.createIntent(this, 2, null)
        val stackBuilder = TaskStackBuilder.create(this).also {
            it.addNextIntent(intent)
        }
        // FLAG_IMMUTABLE is added only on API 23 (M) and later.
        val pendingIntentFlag = if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.M)) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val resultPendingIntent = stackBuilder.getPendingIntent(0, pendingIntentFlag)

        val notification = notificationHelper.buildDownloadNotification()
                .setContentTitle(getString(R.string.saved_download_offline_map_download))
                .setContentText(getString(R.string.saved_download_download_complete))
                .setContentIntent(resultPendingIntent)
                .build()

        notificationHelper.showNotification(notificationGroup.ordinal, notification)

        LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(Intent("broadcast_offline_map_download_complete"))
    }

    private fun showProgressNotification(currentProgress: Int) {
        // showDefaultNotification runs once, on the first progress update, because
        // foregroundStarted is never reset.
        if (!foregroundStarted) {
            foregroundStarted = true

            notificationHelper.showDefaultNotification()
        }

        val notificationGroup = NotificationHelper.NotificationGroup.DOWNLOAD_OFFLINE_MAP

        val notification = notificationHelper.buildDownloadNotification()
                .setContentTitle(getString(R.string.saved_download_offline_map_download))
                .setContentText(currentProgress.toString() + "%")
                .setProgress(100, currentProgress, false)
                .build()

        notificationHelper.showNotification(notificationGroup.ordinal, notification)
    }

    companion object ServiceStarter {

        /**
         * The !! holds because canonicalName is null only for local or anonymous classes. The
         * value is used as the log tag.
         */
        private val canonicalName: String = SavedDownloadService::class.java.canonicalName!!

        fun startWork(context: Context, work: Intent) {
            // The same job id 22122 is used on every enqueue for this class.
            JobIntentService.enqueueWork(context, SavedDownloadService::class.java, 22122, work)
        }
    }

    private val createRegionCallback: OfflineManager.CreateOfflineRegionCallback
            = object : OfflineManager.CreateOfflineRegionCallback {
        override fun onCreate(offlineRegion: OfflineRegion) {
            Logger.tag(canonicalName).info("Offline region created.")

            // The qualifier is needed because the parameter shadows the field of the same name.
            this@SavedDownloadService.offlineRegion = offlineRegion
            subscribeToRegion()
        }

        override fun onError(error: String) {
            // A failure is only logged, so no progress or completion notification follows.
            Logger.tag(canonicalName).info("Error creating offline region: $error")
        }
    }

    private val regionObserver: OfflineRegion.OfflineRegionObserver
            = object : OfflineRegion.OfflineRegionObserver {
        override fun onStatusChanged(status: OfflineRegionStatus) {

            val percentage: Double = if (status.requiredResourceCount > 0)
                (100 * status.completedResourceCount / status.requiredResourceCount).toDouble()
            else
                0.0

            // Completion is checked first. Progress is shown only once Mapbox reports the required
            // count as precise.
            if (status.isComplete) {
                showDownloadCompleteNotification()
            } else if (status.isRequiredResourceCountPrecise) {
                // Repeats are dropped: 37 followed by 37 posts nothing, while 38 posts a new
                // notification.
                percentage.roundToInt()
                        .takeIf { it != downloadProgress }
                        ?.let {
                            downloadProgress = it
                            showProgressNotification(downloadProgress)
                        }
            }

            // Logged on every status change, including the completing one.
            val statusLog = String.format("%s/%s (%s percent) resources; %s bytes downloaded.",
                    status.completedResourceCount.toString(),
                    status.requiredResourceCount.toString(),
                    percentage.roundToInt().toString(),
                    status.completedResourceSize.toString())

            Logger.tag(canonicalName).info(statusLog)
        }

        override fun mapboxTileCountLimitExceeded(limit: Long) {
            Logger.tag(canonicalName).error("Mapbox tile count limit has been exceeded: $limit")
        }

        override fun onError(error: OfflineRegionError) {
            Logger.tag(canonicalName).error("onError reason: ${error.reason}, message: ${error.message}")
        }
    }
}
