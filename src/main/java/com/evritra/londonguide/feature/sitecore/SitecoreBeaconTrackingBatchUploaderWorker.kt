/*
 * A background worker whose run only logs that it is disabled and reports success, without
 * uploading anything. On construction it fills its injected fields from the application component
 * and logs a start message. WorkManager therefore sees each run as completed.
 */
package com.evritra.londonguide.feature.sitecore

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.BaseApplication
import app.helpers.BeaconTrackingUploader
import javax.inject.Inject
import logging.Logger
import guide.storage.LocalDataStore

class SitecoreBeaconTrackingBatchUploaderWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

  @Inject lateinit var beaconTrackingUploader: BeaconTrackingUploader
  @Inject lateinit var analyticsTracker: LocalDataStore
  @Inject lateinit var visitLondonApi: VisitLondonApi

  init {
    // Injection happens in the constructor, because WorkManager, not Dagger, creates the worker.
    BaseApplication.appComponent().injectSitecoreBeaconTrackingBatchUploaderWorker(this)
    Logger.tag(TAG).log("Starting SitecoreBeaconTrackingBatchUploaderWorker")
  }

  override fun doWork(): Result {
    Logger.tag(TAG).log("The worker has been disabled")
    return Result.success()
  }

  companion object {

    private val TAG = SitecoreBeaconTrackingBatchUploaderWorker::class.java.canonicalName!!
  }
}
