/*
 * Forwards every received broadcast to the Google Analytics CampaignTrackingReceiver; the receiver
 * needs no injected dependencies, so inject is empty.
 */
package com.evritra.londonguide.core.broadcastreceivers

import android.content.Context
import android.content.Intent
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.evritra.londonguide.core.base.BaseReceiver
import app.di.AppComponent

class InstallReferrerBroadcastReceiver : BaseReceiver() {

    override fun inject(appComponent: AppComponent) {}

    override fun onReceive(context: Context, intent: Intent) {
        CampaignTrackingReceiver().onReceive(context, intent)
    }
}
