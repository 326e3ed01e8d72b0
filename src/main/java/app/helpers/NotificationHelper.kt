/*
 * Sets up notification channels and builds, posts and cancels notifications through the system
 * NotificationManager. Construction keeps the application context, fills the injected helper and
 * fetches the manager. On Android O and above it also registers three channels: default, download
 * and foreground service. The build methods return preset NotificationCompat builders tied to
 * those channel IDs. Callers finish a builder and pass it to showNotification with an ID, and that
 * same ID later replaces or cancels the notification.
 */
package app.helpers

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseApplication

class NotificationHelper(context: Context) {

    /**
     * Filled by the app component during init, before any method here reads it.
     */
    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    private val notificationManager: NotificationManager
    private val appContext: Context

    /**
     * Order matters here. Injection must come before the SDK check, which reads the lateinit
     * helper. notificationManager must also be set before createNotificationChannels uses it.
     */
    init {
        appContext = context.applicationContext
        BaseApplication.appComponent().injectNotificationHelper(this)
        notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.O)) {
            createNotificationChannels(context)
        }
    }

    /**
     * Channel IDs and names come from string resources, so the builders below must read the same
     * resources to target these channels. The two download-related channels use low importance
     * with vibration and lights off, and the default channel uses default importance.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels(context: Context) {
        val defaultChannel = NotificationChannel(
            getDefaultChannelId(context),
            getDefaultChannelName(context),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val defaultDownloadChannel =
            NotificationChannel(
                getDownloadChannelId(context),
                getDownloadChannelName(context),
                NotificationManager.IMPORTANCE_LOW
            )
        defaultDownloadChannel.enableVibration(false)
        defaultDownloadChannel.enableLights(false)
        val foregroundDownloadService =
            NotificationChannel(
                getForegroundChannelId(context),
                getForegroundChannelName(context),
                NotificationManager.IMPORTANCE_LOW
            )
        foregroundDownloadService.enableVibration(false)
        foregroundDownloadService.enableLights(false)
        notificationManager.createNotificationChannel(defaultChannel)
        notificationManager.createNotificationChannel(defaultDownloadChannel)
        notificationManager.createNotificationChannel(foregroundDownloadService)
    }

    /**
     * Sets auto-cancel, the default group name, the app's accent color and its notification icon.
     */
    fun buildDefaultNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            appContext,
            getDefaultChannelId(
                appContext
            )
        )
            .setGroup(getDefaultGroupName(appContext))
            .setColor(
                ContextCompat.getColor(appContext, R.color.visit_london_red)
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
    }

    /**
     * Uses the same group and color as the default builder, but posts to the download channel with
     * the system download-done icon.
     */
    fun buildDownloadNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            appContext,
            getDownloadChannelId(
                appContext
            )
        )
            .setGroup(getDefaultGroupName(appContext))
            .setColor(
                ContextCompat.getColor(appContext, R.color.visit_london_red)
            )
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setAutoCancel(true)
    }

    /**
     * Marked ongoing so the user can't swipe it away. It sets no group, color or auto-cancel.
     */
    fun buildForegroundNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            appContext,
            getForegroundChannelId(
                appContext
            )
        )
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_notification)
    }

    private fun getDefaultChannelId(context: Context): String {
        return context.getString(R.string.notifications_default_channel_id)
    }

    private fun getDefaultChannelName(context: Context): String {
        return context.getString(R.string.notifications_default_channel_name)
    }

    private fun getDefaultGroupName(context: Context): String {
        return context.getString(R.string.notification_group_default)
    }

    private fun getDownloadChannelId(context: Context): String {
        return context.getString(R.string.notifications_download_channel_id)
    }

    private fun getDownloadChannelName(context: Context): String {
        return context.getString(R.string.notifications_download_channel_name)
    }

    private fun getForegroundChannelId(context: Context): String {
        return context.getString(R.string.notifications_foreground_service_channel_id)
    }

    private fun getForegroundChannelName(context: Context): String {
        return context.getString(R.string.notifications_foreground_service_channel_name)
    }

    fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    /**
     * Posts a group summary only on Android N and above, using the DEFAULT_GROUP ordinal, 0, as
     * its notification ID.
     */
    fun showDefaultNotification() {
        if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.N)) {
            showNotification(NotificationGroup.DEFAULT_GROUP.ordinal,
                buildDefaultNotification().setGroupSummary(true).build())
        }
    }

    /**
     * The first argument is the notification ID, so posting again with the same ID replaces the
     * earlier notification.
     */
    fun showNotification(notificationGroup: Int, notification: Notification) {
        notificationManager.notify(notificationGroup, notification)
    }

    /**
     * Ordinals serve as notification IDs, as showDefaultNotification does with DEFAULT_GROUP.
     * Reordering the constants would change those IDs.
     */
    enum class NotificationGroup {
        DEFAULT_GROUP, DOWNLOAD_OFFLINE_MAP, FOREGROUND_SERVICE
    }
}
