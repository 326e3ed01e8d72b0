/*
 * Runs a one-off check of the bridges flag stored in Firebase Realtime Database and broadcasts a
 * local event when the flag differs from the value kept in preferences. start enqueues work under
 * a fixed job id, and onCreate puts the service in the foreground with a notification from the
 * injected helper. onHandleWork only triggers a single-value read of bridges/android and returns
 * as soon as the listener is registered. The result arrives later in the callback, which persists
 * the new flag, sends update_theme_event on a change, and then leaves the foreground and stops the
 * service.
 */
package com.evritra.londonguide.feature.bridges

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import logging.Logger

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.models.network.visitlondon.bridges.Bridges

import app.helpers.NotificationHelper
import preferences.AppPreferences

import javax.inject.Inject

class BridgesStatusCheckIntentService : JobIntentService {

    @Inject lateinit var sharedPreferences: AppPreferences
    @Inject lateinit var notificationHelper: NotificationHelper

    /**
     * Injection happens in the constructor, so both lateinit fields are set before onCreate uses
     * notificationHelper.
     */
    constructor(): super() {
        BaseApplication.appComponent().injectBridgesStatusCheckIntentService(this@BridgesStatusCheckIntentService)
    }

    companion object {
        private val className = BridgesStatusCheckIntentService::class.java!!.getCanonicalName()!!

        /**
         * Every call uses the same job id 22124, and onCreate uses that same value as the
         * foreground notification id.
         */
        fun start(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, BridgesStatusCheckIntentService::class.java, 22124, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        checkBridgesStatus()
    }

    override fun onCreate() {
        super.onCreate()
        startForeground(22124, notificationHelper.buildForegroundNotification().build())
    }

    private fun checkBridgesStatus() {
        FirebaseDatabase.getInstance().getReference("bridges/android")
            .addListenerForSingleValueEvent(object : ValueEventListener {

                // On a failed or denied read the stored flag is left unchanged, no broadcast is
                // sent, and the service still stops.
                override fun onCancelled(error: DatabaseError) {
                    Logger.forTag(BridgesStatusCheckIntentService.className).error(error.toException())
                    stopForeground(true)
                    stopSelf()
                }

                // If the node holds no data, getValue returns null; then nothing is persisted or
                // broadcast, but the service still stops below.
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Logger.forTag(BridgesStatusCheckIntentService.className)!!.debug("Value for bridges is ${dataSnapshot.value}")
                    val bridges = dataSnapshot.getValue(Bridges::class.java)
                    // The comparison must read the stored flag before setBridgesEnabled overwrites
                    // it. For example, stored false and server true counts as a change, so the
                    // broadcast carries true and the server's message.
                    if (bridges != null) {

                        //Determine if the previous state has changed
                        val result = bridges.enabled != sharedPreferences.isBridgesEnabled()

                        //Persist current status
                        sharedPreferences.setBridgesEnabled(bridges.enabled)

                        //if the previous state has changed then post the event
                        if (result) {
                            // Create Local Intent
                            val intent = Intent("update_theme_event")
                            // Add extras to the intent
                            intent.putExtra("bridges_enabled", bridges.enabled)
                            intent.putExtra("message", bridges.message)
                            // Broadcast the intent
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent)
                        }
                    }
                    // Reached on both the changed and the unchanged path, so every successful read
                    // ends the foreground state started in onCreate.
                    stopForeground(true)
                    stopSelf()
                }
            })
    }
}
