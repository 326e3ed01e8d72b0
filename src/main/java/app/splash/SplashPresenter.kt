/*
 * Presenter for the splash screen that forwards events to SplashView and resets stored server
 * settings when the saved installed version differs from the build code 31810000. It also decides
 * whether to offer an app update. That decision is throttled by a timestamp that only
 * saveLastCheck writes, so update checks stay suppressed only while the caller keeps recording it.
 * NullSplashView is the no-op view returned from createDummyView.
 */
package app.splash

import android.content.Context
import analytics.AnalyticsTracker
import logging.Logger
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.AppVersion
import guide.storage.LocalDataStore
import preferences.AppPreferences
import java.util.concurrent.TimeUnit

class SplashPresenter(context: Context, private val googleAnalytics: AnalyticsTracker, private val sharedPreferences: AppPreferences, private val database: LocalDataStore, view: SplashView) : BasePresenter<SplashView>(context, view) {

    fun onSplashShown() {
        view.showSplashScreen()
    }

    fun onNetworkError() {
        view.showError()
    }

    override fun createDummyView(): SplashView {
        return NullSplashView()
    }

    fun prepareApp() {
        // Reset stored state when the installed version changes
        if (31810000 != sharedPreferences.getInstalledVersion()) {
            sharedPreferences.setInstalledVersion()
            sharedPreferences.clearServer()
        }
        view.navigateToMain()
    }

    fun trackSplashView() {
        googleAnalytics.trackSplashScreen()
    }

    fun checkForUpdates(timeStampMillis: Long) {
        // Only look for a newer version once three days have passed since the last request
        if (timeStampMillis - sharedPreferences.getLastAppUpdateRequestTime() > TimeUnit.DAYS.toMillis(3)) {

            val appVersions = database.getAppVersions(31810000L)

            // Only the first returned version is offered. An empty list falls through to
            // showNoUpdate.
            if (!appVersions.isEmpty()) {
                view.showUpdateAvailable(appVersions[0])
            } else {
                view.showNoUpdate()
            }
        } else {
            Logger.tag(SplashPresenter::class.java.canonicalName).debug("Did not check for app updates because the user requested 'Now now' and still within 3 day cooling off period.")
            view.showNoUpdate()
        }
    }

    fun showIntro() {
        view.navigateToIntro()
    }

    /**
     * Stores the reference time from which checkForUpdates measures its three-day window.
     */
    fun saveLastCheck(timeStampMillis: Long) {
        sharedPreferences.setLastAppUpdateRequestTime(timeStampMillis)
    }

    /**
     * Every method does nothing, so calls made without a real view have no effect.
     */
    class NullSplashView : SplashView {
        override fun showSplashScreen() {}

        override fun navigateToIntro() {}

        override fun navigateToMain() {}

        override fun showUpdateAvailable(appVersion: AppVersion) {}

        override fun showNoUpdate() {}

        override fun showError() {}
    }
}
