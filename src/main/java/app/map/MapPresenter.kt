/*
 * Loads points of interest, itineraries and nearby results for the map screen and pushes them into
 * a MapView2, and records analytics events and goal data when the user picks, pins or swipes a
 * POI. Each load method first clears the selection, then subscribes to a Single from the
 * repository. The observer routes success to a display helper and failure to showError. Every
 * subscription goes into one CompositeDisposable, which clearView disposes before dropping the
 * repository. After that, load and goal-tracking calls become no-ops.
 */
package app.map

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.feature.map.MapFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class MapPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    mapView: MapView2,
    private var dataSource: PoiRepository?
) : BasePresenter<MapView2>(context, mapView) {

    /**
     * Holds the load subscriptions and the fire-and-forget goal submissions so clearView can
     * cancel them all at once. Once disposed, a CompositeDisposable disposes anything added later
     * straight away, so late calls cannot deliver results.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every method here is an empty body, so any call made on this object does nothing and throws
     * nothing.
     */
    override fun createDummyView() = object : MapView2 {
        override fun showPois(pois: List<Poi>) {}

        override fun showMessage(errorMessage: String) {}

        override fun clearMarkers() {}

        override fun clearSelection() {}

        override fun showItinerary(itinerary: Itinerary) {}

        override fun selectPoi(poi: Poi) {}

        override fun showRoute(poi : Poi, endPoi : Poi?) {}

    }

    override fun clearView() {
        super.clearView()

        // Disposing first stops in-flight Singles from calling back into the view. Nulling
        // dataSource then makes every later `dataSource?.` chain short-circuit, so loads and goal
        // submissions silently do nothing.
        if (!disposables.isDisposed) disposables.dispose()

        this.dataSource = null
    }

    fun loadCategory(categoryParameterValue: String) {
        // The selection is cleared even when dataSource is null and nothing will be loaded.
        view.clearSelection()

        // Inside run the Single is the receiver, so `this.subscribeWith` subscribes it. Inside the
        // observer, showPois and showError resolve to this presenter's methods. Only the POI half
        // of the pair is displayed; the collection list is discarded.
        dataSource?.getCategoryItems(categoryParameterValue)?.run {
            val observer = object : DisposableSingleObserver<Pair<List<Poi>, List<Collection>>>() {
                override fun onSuccess(data: Pair<List<Poi>, List<Collection>>) {
                    showPois(data.first)
                }

                override fun onError(error: Throwable) {
                    showError(error)
                }
            }

            // subscribeWith returns the observer itself, which is the Disposable registered for
            // cancellation.
            disposables.add(this.subscribeWith(observer))
        }
    }

    fun loadByTag(tagCode: String) {
        view.clearSelection()

        dataSource?.getCollectionItems(tagCode)?.run {
            val observer = object : DisposableSingleObserver<Pair<List<Poi>, List<Collection>>>() {
                override fun onSuccess(data: Pair<List<Poi>, List<Collection>>) {
                    showPois(data.first)
                }

                override fun onError(error: Throwable) {
                    showError(error)
                }
            }

            disposables.add(this.subscribeWith(observer))
        }
    }

    fun loadItinerary(itineraryId: Long) {
        view.clearSelection()

        // Success goes through the private showItinerary, which shows the itinerary and then
        // clears markers.
        dataSource?.getItinerary(itineraryId)?.run {
            val observer = object : DisposableSingleObserver<Itinerary>() {
                override fun onSuccess(data: Itinerary) {
                    showItinerary(data)
                }

                override fun onError(error: Throwable) {
                    showError(error)
                }
            }

            disposables.add(this.subscribeWith(observer))
        }
    }

    fun loadCollectionPois(id: Long, currentPage: Int) {
        view.clearSelection()

        // The page number is forwarded unchanged. Each page's result replaces what the view shows,
        // rather than being appended here.
        dataSource?.loadPoisPage(id, currentPage)?.run {
            val observer = object : DisposableSingleObserver<List<Poi>>() {
                override fun onSuccess(data: List<Poi>) {
                    showPois(data)
                }

                override fun onError(error: Throwable) {
                    showError(error)
                }
            }

            disposables.add(this.subscribeWith(observer))
        }
    }

    fun loadNearby(latitude: Double, longitude: Double) {
        view.clearSelection()

        dataSource?.getNearbyPois(latitude, longitude)?.run {
            val observer = object : DisposableSingleObserver<List<Poi>>() {
                override fun onSuccess(data: List<Poi>) {
                    showPois(data)
                }

                override fun onError(error: Throwable) {
                    showError(error)
                }
            }

            disposables.add(this.subscribeWith(observer))
        }
    }

    fun loadTagPois(itineraryId: Long) {
        view.clearSelection()

        dataSource?.getPoisNearPoi(itineraryId)?.run {
            val observer = object : DisposableSingleObserver<List<Poi>>() {
                override fun onSuccess(data: List<Poi>) {
                    showPois(data)
                }

                override fun onError(error: Throwable) {
                    showError(error)
                }
            }

            disposables.add(this.subscribeWith(observer))
        }
    }

    /**
     * Passing an empty list replaces any stale results before the markers are cleared. A failed
     * load therefore leaves the map blank apart from the message.
     */
    fun showError(error: Throwable) {
        view.showMessage(getErrorMessage(error))
        view.showPois(ArrayList())
        view.clearMarkers()
    }

    /**
     * Markers are cleared after the itinerary is handed to the view, in the same order that
     * showPois uses.
     */
    private fun showItinerary(data: Itinerary) {
        view.showItinerary(data)
        view.clearMarkers()
    }

    /**
     * Draws a route from the tapped POI to the previously selected one, which may be null. It then
     * logs a list-tap event and, for some sources, submits goal data. The categoryName and
     * followedList arguments are not read.
     */
    fun trackPoiSelected(
        poi: Poi,
        lastPoiSelected: Poi?,
        mapSource: MapFragment.MapSource,
        categoryName: String?,
        categoryParameterValue: String?,
        collection: Collection?,
        followedList: FollowedList?
    ) {
        view.showRoute(poi, lastPoiSelected)
        // poi.poiId must be non-null, or `!!` throws before any goal data is submitted. The route
        // has already been requested by then.
        googleAnalytics.trackPoiListTap(poi.name, poi.poiId!!)
        when (mapSource) {
            MapFragment.MapSource.COLLECTION -> dataSource?.let {
                // For the COLLECTION source, collection must be non-null, or `!!` throws. The
                // empty subscribe handlers ignore both the result and any error, so a failed
                // submission is dropped silently.
                disposables.add(it.submitGoalData(
                    "2058271E-1D67-419C-937C-8BCEBA43E8AF",
                    SitecoreBeaconTracking.getLayerUrl(collection!!.tagCode, false),
                    poi.poiId.toString(),
                    "POI Id"
                ).subscribe({}, {}))
            }
            // For these sources, only the analytics event above is recorded.
            MapFragment.MapSource.FOLLOWED_LIST,
            MapFragment.MapSource.LIST,
            MapFragment.MapSource.ITINERARY -> {
            }
            MapFragment.MapSource.CURATED_ITINERARY -> {
            }
            // The POI id is used both to build the search URL and as the goal value.
            MapFragment.MapSource.SEARCH -> dataSource?.let {
                disposables.add(it.submitGoalData(
                    "C9546487-6B7E-4346-96E4-7BE43EEE7B74",
                    SitecoreBeaconTracking.getSearchMapUrl((poi.poiId.toString())),
                    poi.poiId.toString(),
                    "POI Id"
                ).subscribe({}, {}))
            }
            MapFragment.MapSource.CATEGORY -> dataSource?.let {
                disposables.add(it.submitGoalData(
                    "0D13D29E-24DB-4E22-91C4-5C40F9495FBA",
                    SitecoreBeaconTracking.getCategoryUrl(categoryParameterValue, false),
                    poi.poiId.toString(),
                    "POI Id"
                ).subscribe({}, {}))
            }
            MapFragment.MapSource.NEARBY -> {
            }
            // The near-me URL depends on no argument; only the POI id varies between submissions.
            MapFragment.MapSource.NEARME -> dataSource?.let {
                disposables.add(it.submitGoalData(
                    "F00F2225-C59D-47CC-8A02-94477680A35E",
                    SitecoreBeaconTracking.getNearMeUrl(false),
                    poi.poiId.toString(),
                    "POI Id"
                ).subscribe({}, {}))
            }
            else -> {}
        }
    }

    /**
     * Unlike showPoi, showResults and showList, this clears markers after the list is shown.
     */
    fun showPois(results: List<Poi>) {
        view.showPois(results)
        view.clearMarkers()
    }

    /**
     * Wraps the single POI in a one-element list, because the view only accepts lists. Markers are
     * left as they are.
     */
    fun showPoi(poi: Poi) {
        val results = ArrayList<Poi>()
        results.add(poi)

        view.showPois(results)
    }

    /**
     * Does nothing when lastPoiSelected is null. Otherwise it logs a pin-tap event for that POI,
     * and submits goal data only for the COLLECTION and CATEGORY sources. That requires a non-null
     * poiId and, for COLLECTION, a non-null collection.
     */
    fun trackCategoryPoi(
        lastPoiSelected: Poi?,
        mapSource: MapFragment.MapSource,
        categoryName: String?,
        categoryParameterValue: String?,
        collection: Collection?,
        followedList: FollowedList?
    ) {
        if (lastPoiSelected != null) {
            googleAnalytics.trackPoiMapPinTap(lastPoiSelected.name, lastPoiSelected.poiId!!)
            when (mapSource) {
                MapFragment.MapSource.COLLECTION -> dataSource?.let {
                    disposables.add(it.submitGoalData(
                        "CDDF226B-6E83-4672-855D-F6C866F5BC4C",
                        SitecoreBeaconTracking.getLayerUrl(collection!!.tagCode, false),
                        lastPoiSelected.poiId.toString(),
                        "POI Id"
                    ).subscribe({}, {}))
                }
                MapFragment.MapSource.FOLLOWED_LIST, MapFragment.MapSource.LIST -> {
                }
                MapFragment.MapSource.ITINERARY -> {
                }
                MapFragment.MapSource.SEARCH -> {
                }
                // categoryParameterValue may be null here and is passed to getCategoryUrl as-is.
                MapFragment.MapSource.CATEGORY -> dataSource?.let {
                    disposables.add(it.submitGoalData(
                        "F268655B-BC06-409F-8141-A26A6A1755DD",
                        SitecoreBeaconTracking.getCategoryUrl(categoryParameterValue, false),
                        lastPoiSelected.poiId.toString(),
                        "POI Id"
                    ).subscribe({}, {}))
                }
                MapFragment.MapSource.NEARBY -> {
                }
                MapFragment.MapSource.NEARME -> {
                }
                else -> {}
            }
        }
    }

    fun selectPoi(poi: Poi) {
        this.view.selectPoi(poi)
    }

    fun checkSource(
        lastPoiSelected: Poi?,
        mapSource: MapFragment.MapSource,
        ccontentType: String?,
        layer: Collection?,
        followedList: FollowedList?
    ) {
        when (mapSource) {
            MapFragment.MapSource.FOLLOWED_LIST -> {
            }
            MapFragment.MapSource.SEARCH -> {
            }
            MapFragment.MapSource.NEARME -> {
            }
            else -> {}
        }
    }

    /**
     * Shows the list without clearing markers, the same as showList.
     */
    fun showResults(results: List<Poi>) {
        view.showPois(results)
    }

    fun showList(poIs: List<Poi>) {
        view.showPois(poIs)
    }

    fun trackPoiRemoved(
        lastPoiSelected: Poi?,
        mapSource: MapFragment.MapSource,
        categoryName: String?,
        layer: Collection?,
        removedPoi: Poi?,
        followedList: FollowedList?
    ) {
        // A swipe event is logged only for a non-null removedPoi, whose poiId must then be
        // non-null.
        if (removedPoi != null) {
            googleAnalytics.trackPoiSwipe(removedPoi.name, removedPoi.poiId!!)
        }
    }
}
