/*
 * Runs as queued background work that, at most once a day, reads the app-version entries at the
 * Firebase Realtime Database path appversions/android and replaces the locally stored copies.
 * onHandleWork compares the stored last-download time with the current time. If a fetch is due,
 * fetchAppVersions registers a one-shot listener. Its callback converts the entries and hands them
 * to storeAppVersions, which saves them, records the time and stops the service. The skip branch,
 * the cancel callback and storeAppVersions each leave the foreground state and stop the service.
 */
package com.evritra.londonguide.feature.update

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.models.network.visitlondon.appversions.AppVersion
import app.helpers.NotificationHelper
import logging.logger
import preferences.AppPreferences
import guide.storage.LocalDataStore
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UpdateCheckIntentService : JobIntentService(), OnCompleteListener<Void> {

    @Inject
    lateinit var database: LocalDataStore
    @Inject
    lateinit var sharedPreferences: AppPreferences
    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Injection runs in the constructor, so the lateinit fields are set before onCreate uses
     * notificationHelper.
     */
    init {
        BaseApplication.appComponent().injectUpdateCheckIntentService(this)
    }

    override fun onCreate() {
        super.onCreate()
        // JOB_ID doubles as the notification id for the foreground notification.
        startForeground(JOB_ID, notificationHelper.buildForegroundNotification().build())
    }

    override fun onHandleWork(intent: Intent) {
        // Only fetch the app versions when the last download is more than a day old
        if (Calendar.getInstance().timeInMillis - sharedPreferences.getLastAppUpdateCheckDownloadTime() > TimeUnit.DAYS.toMillis(1))
            // One day is 86,400,000 ms. A run 23 hours after the last download gives a difference
            // of 82,800,000, so it is skipped. Exactly one day is also skipped, because the test
            // is strict.
            fetchAppVersions()
        else {
            logger(tag).info("${Calendar.getInstance().timeInMillis} - ${sharedPreferences.getLastAppUpdateCheckDownloadTime()} !> ${TimeUnit.DAYS.toMillis(1)} so not checking for app update!")
            stopForeground(true)
            stopSelf()
        }
    }

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful)
            logger(tag).debug("App versions have been downloaded")
        else
            logger(tag).error("App versions could not be downloaded", task.exception)
    }

    private fun fetchAppVersions() {
        val appVersions: Query = FirebaseDatabase.getInstance().getReference("appversions/android")

        // Fires once and asynchronously, so onHandleWork returns before the data arrives.
        appVersions.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                logger(tag).error(databaseError.toException())
                stopForeground(true)
                stopSelf()
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // The list holds the app-model AppVersion, while each child is read as the
                // network-model AppVersion imported at the top.
                val list = arrayListOf<com.evritra.londonguide.core.models.app.AppVersion>()
                for (snapshot in dataSnapshot.children) {
                    val appVersion = snapshot.getValue(AppVersion::class.java)
                    // Children that cannot be mapped, or whose version is 0, are dropped. A child
                    // with version 0 never reaches the store.
                    if (appVersion != null && appVersion.version != 0L) {
                        val newAppVersion = com.evritra.londonguide.core.models.app.AppVersion()
                        newAppVersion.version = appVersion.version
                        newAppVersion.mandatory = appVersion.isMandatory
                        newAppVersion.message = appVersion.message
                        list.add(newAppVersion)
                    }
                }
                // If every child was dropped, the empty list still goes through storeAppVersions,
                // so the stored versions are cleared.
                this@UpdateCheckIntentService.storeAppVersions(list)
            }
        })
    }

    private fun storeAppVersions(list: List<com.evritra.londonguide.core.models.app.AppVersion>) {
        // Clearing before saving replaces the whole set, so versions removed from the server do
        // not linger locally.
        database.clearAppVersions()
        database.saveAppVersions(list)
        // The timestamp is written only on this path, not in onCancelled. After a cancelled read,
        // the next run fetches again.
        sharedPreferences.setLastAppUpdateCheckDownloadTime(Calendar.getInstance().timeInMillis)
        logger(tag).info("Finished downloading app versions")

        stopForeground(true)
        stopSelf()
    }

    companion object UpdateCheckStarter {
        private const val JOB_ID = 22121

        private val tag: String = UpdateCheckIntentService::class.java.canonicalName!!

        fun start(context: Context, intent: Intent) {
            // Every call uses the same JOB_ID, which JobIntentService expects for work aimed at
            // one service class.
            JobIntentService.enqueueWork(context, UpdateCheckIntentService::class.java, JOB_ID, intent)
        }
    }

}
