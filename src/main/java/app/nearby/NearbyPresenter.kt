/*
 * Handles map and list taps on the nearby screen: each tap logs an analytics event and, while a
 * data source is held, requests a tracking URL for the point of interest, keeping the subscription
 * in one CompositeDisposable; clearView disposes that container and drops the data source.
 */
package app.nearby

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import io.reactivex.disposables.CompositeDisposable

open class NearbyPresenter(
        context: Context,
        googleAnalytics: AnalyticsTracker,
        mapNearMeView: NearbyView,
        dataSource: NearbyDataSource?
) : BasePresenter<NearbyView>(context, mapNearMeView) {

    private var dataSource = dataSource
    private val analytics = googleAnalytics
    private val disposables = CompositeDisposable()

    override fun clearView() {

        super.clearView()

        // isDisposed reports whether the container is already disposed
        if (!disposables.isDisposed) disposables.dispose()
        // After this, the load methods only log analytics, since a disposed CompositeDisposable
        // would dispose any newly added subscription at once.
        dataSource = null
    }

    /**
     * Track event
     */
    open fun loadNearbyMap(poiId: Long) {

        analytics.trackMapViewTap()

        dataSource?.let {

            // The only difference from loadNearbyList is this true flag.
            val url = SitecoreBeaconTracking.getNearbyUrl(poiId.toString(), true)
            // Completion and errors are both ignored; supplying an error consumer keeps a failed
            // request from reaching RxJava's global error handler.
            disposables.add(it.fetchStatus(url)
                    .subscribe({}, {}))
        }
    }

    /**
     * Track event
     */
    open fun loadNearbyList(poiId: Long) {

        analytics.trackListViewTap()

        dataSource?.let {

            val url = SitecoreBeaconTracking.getNearbyUrl(poiId.toString(), false)
            disposables.add(it.fetchStatus(url)
                    .subscribe({}, {}))
        }
    }

    override fun createDummyView(): NearbyView {

        return NoOpNearbyView()
    }

    open fun trackPoiSelected(poiName: String, poiId: Long) {
        analytics.trackDiscoverNearbyScreen(poiName, poiId)
    }

    private class NoOpNearbyView : NearbyView
}
