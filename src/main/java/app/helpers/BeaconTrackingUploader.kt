package app.helpers

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells the workers and the navigation screen whether the device has a network connection.
 */
class BeaconTrackingUploader {

    /**
     * True only when the active network is connected; no active network counts as offline.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
