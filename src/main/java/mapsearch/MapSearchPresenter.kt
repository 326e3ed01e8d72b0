/*
 * Drives map search. It loads one point of interest and shows it or an error, and sends analytics
 * and location-permission goal tracking. Every subscription joins one composite that clearView
 * disposes before dropping the data source. After that, loads and goal submissions skip their
 * requests.
 */
package mapsearch

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import io.reactivex.disposables.CompositeDisposable

open class MapSearchPresenter(
    context: Context, private val googleAnalytics: AnalyticsTracker, mapSearchView: MapSearchView,
    private var dataSource: MapSearchDataSource?
) : BasePresenter<MapSearchView>(context, mapSearchView) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun createDummyView(): MapSearchView {
        return NoOpMapSearchView()
    }

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        dataSource = null
    }

    open fun loadPoi(poiId: Long) {
        view.showLoading()

        // The two-argument subscribe receives either the point or a throwable, and a null
        // throwable means success. With no data source the chain is null and nothing is added to
        // the composite.
        dataSource?.getPoi(poiId)?.subscribe { poi, throwable ->
            run {
                (if (throwable == null) showPoi(poi) else handleError(throwable))
            }
        }?.let {
            disposables.add(
                it
            )
        }
    }

    open fun handleError(throwable: Throwable?) {
        // Both outcomes end by hiding loading, as showPoi does.
        view.showError(getErrorMessage(throwable))
        view.hideLoading()
    }

    open fun showPoi(poi: Poi) {
        view.showPoi(poi)
        view.hideLoading()
    }

    open fun trackSearchResultScreen(poiName: String, objectId: Long) {
        googleAnalytics.trackSearchResultScreen(poiName, objectId)
    }

    class NoOpMapSearchView : MapSearchView {
        override fun showLoading() {
        }

        override fun hideLoading() {
        }

        override fun showPoi(poi: Poi) {
        }

        override fun showError(message: String) {
        }
    }

    open fun trackAllowed(poiId: Long) {
        // Allowed and denied submissions share the goal id, URL and name and differ only in
        // outcome. The empty callbacks discard the result and keep errors away from RxJava's
        // global handler.
        dataSource?.let {
            disposables.add(
                it.submitGoalData(
                    "1CCA3244-2876-405F-8FF9-BF8A89B9837E",
                    SitecoreBeaconTracking.getSearchMapUrl(poiId.toString()),
                    "Allowed",
                    "Location Permission"
                )
                    .subscribe({ }, { })
            )
        }
    }



    open fun trackDenied(poiId: Long) {
        // Same submission as trackAllowed, with the outcome Denied.
        dataSource?.let {
            disposables.add(
                it.submitGoalData(
                    "1CCA3244-2876-405F-8FF9-BF8A89B9837E",
                    SitecoreBeaconTracking.getSearchMapUrl(poiId.toString()),
                    "Denied",
                    "Location Permission"
                )
                    .subscribe({ }, { })
            )
        }
    }
}
