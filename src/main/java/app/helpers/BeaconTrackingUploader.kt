/*
 * Reports whether the platform ConnectivityManager sees a connected active network.
 */
package app.helpers

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device is online (the component's NetworkHelper).
 */
open class BeaconTrackingUploader {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // False when no network is active or the active one is not yet connected.
        return networkInfo != null && networkInfo.isConnected
    }
}
