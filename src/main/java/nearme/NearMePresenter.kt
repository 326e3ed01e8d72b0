/*
 * Drives the Near Me screen. Location outcomes reported by the host switch the view's loading and
 * result states and are tracked in analytics. Tracking calls also send beacon requests to Sitecore
 * URLs through the optional BeaconRequester. The not-found and outside-London paths both funnel
 * into onLocationError. Every beacon subscription goes into one CompositeDisposable, and clearView
 * disposes it and drops the requester, so tracking calls made afterwards send no beacons.
 */
package nearme

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import io.reactivex.disposables.CompositeDisposable
import guide.storage.LocalDataStore

open class NearMePresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val database: LocalDataStore,
        nearMeView: NearMeView,
        private var requester: BeaconRequester?
) : BasePresenter<NearMeView>(context, nearMeView) {

    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        // Once disposed, the composite cannot be reused, so this presenter is not meant to send
        // beacons after clearView.
        if (!disposables.isDisposed) disposables.dispose()
        requester = null
    }

    open fun onLocationFound(latitude: Double, longitude: Double) {
        val canonicalName = NearMePresenter::class.java.canonicalName!!
        database.recordScreenView(canonicalName)
        view.showLocationFound()
        view.hideLoading()
        saveLocation(latitude, longitude)
    }

    open fun onLocationNotFound() {
        view.showNotFound()
        view.hideLoading()
        // The not-found path reuses the error path, so analytics and the error beacon both record
        // this fixed description.
        onLocationError("Location not found")
    }

    open fun onOutsideLondon() {
        val canonicalName = NearMePresenter::class.java.canonicalName!!
        database.recordScreenView(canonicalName)
        view.showOutsideLondon()
        view.hideLoading()
        onLocationError("Location outside of London")
    }

    open fun onTabSelected(tab: String) {
        analytics.trackNearMeShare(tab)
        view.showTab(tab)
    }

    open fun trackNearMeEnabled() {
        analytics.trackListViewTap()
        requester?.let {
            val url = SitecoreBeaconTracking.getNearMeUrl(true)
            // Both callbacks are empty, so the result is ignored and a failed request is swallowed
            // instead of reaching the Rx error handler.
            disposables.add(it.fetchStatus(url)
                    .subscribe({}, {}))
        }

    }

    open fun trackNearMeDisabled() {
        analytics.trackMapViewTap()
        requester?.let {
            val url = SitecoreBeaconTracking.getNearMeUrl(false)
            disposables.add(it.fetchStatus(url)
                    .subscribe({}, {}))
        }

    }

    open fun onLocationError(errorDescription: String) {
        analytics.trackNearMeErrorScreen(errorDescription)

        requester?.let {
            val url = SitecoreBeaconTracking.getNearMeErrorUrl(errorDescription)
            disposables.add(it.fetchStatus(url)
                    .subscribe({}, {}))
        }
    }

    /**
     * Returns the no-op view below, whose methods all do nothing.
     */
    override fun createDummyView(): NearMeView = NearMeNoOpView()

    class NearMeNoOpView : NearMeView {
        override fun showLoading() {}

        override fun showTab(tab: String) {}

        override fun showPermissionDenied() {}

        override fun showNotFound() {}

        override fun showOutsideLondon() {}

        override fun showLocationFound() {}

        override fun hideLoading() {}
    }

    open fun onPermissionDenied() {
        view.showPermissionDenied()
    }

    open fun onLocationRequested() {
        view.showLoading()
    }

    /**
     * Only reports the coordinates to analytics and stores nothing.
     */
    open fun saveLocation(latitude: Double, longitude: Double) {
        analytics.trackNearMeScreen(latitude, longitude)
    }
}
