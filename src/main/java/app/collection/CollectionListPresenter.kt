/*
 * Loads a collection's POIs and sub-collections through the optional CollectionStore and pushes
 * them to the view. It also turns clicks into view calls, analytics events and goal submissions.
 * Every RxJava subscription goes into one CompositeDisposable. clearView disposes that container
 * and nulls the store, so later calls either skip the store through its null check or have their
 * subscription disposed as soon as it is added.
 */
package app.collection

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.BookingType
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import io.reactivex.observers.DisposableSingleObserver

open class CollectionListPresenter constructor(context: Context, private val googleAnalytics: AnalyticsTracker,
                                          collectionListView: CollectionListView, private var mapView: CollectionStore?) : BasePresenter<CollectionListView>(context, collectionListView) {
    /**
     * Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
     * work started after clearView never delivers.
     */
    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        mapView = null
    }


    /**
     * Does nothing once the store has been released. On success the view receives both lists, and
     * only a non-empty POI list is also passed to showCollectionPois. Failures go to onLoadError.
     */
    open fun loadCollectionItems(collection: Collection) {
        mapView?.let {
            this.disposables.add(it.fetchCollections(collection.tagCode)
                    .subscribeWith(object : DisposableSingleObserver<Pair<List<Poi>, List<Collection>>>() {
                        override fun onSuccess(t: Pair<List<Poi>, List<Collection>>) {
                            showCollectionItems(t)

                            if (t.first.isNotEmpty()) {
                                showCollectionPois(collection, t.first)
                            }
                        }

                        override fun onError(e: Throwable) {
                            onLoadError(e)
                        }
                    }
                    ))
        }
    }

    open fun onCollectionClicked(collection: Collection) {
        view.showTagMessage(collection.tagCode)

        googleAnalytics.trackLayerListTap(collection.name, collection.tagCode)
    }

    /**
     * For CUSTOM bookings the goal text is the button's own bookingText; for any other type it is
     * the enum name in lower case. Locale.UK keeps that lower-casing the same whatever the device
     * locale is. Any other button, or a collection whose offer is null or invalid, falls to the
     * second goal id.
     */
    open fun onBookingButtonClicked(collection: Collection, button: Button, buttonIndex: Int) {
        view.showEmptyState(button.bookingUrl)

        googleAnalytics.trackCuratedListButton(collection.name, collection.tagCode, button.bookingType.toString(), button.bookingUrl)

        // Skipped once the store is null. Both branches send the same page URL, goal text and
        // parameter name, and only the goal id differs. The empty handlers discard both completion
        // and errors.
        mapView?.apply {
            // The first button of a collection with a valid offer is tracked under its own goal
            if (buttonIndex == 0 && collection.offer != null && collection.offer.isValid) {
                disposables.add(this.submitGoalData("E47795B3-06B0-48DF-8E9C-F2B61EB29F2A", SitecoreBeaconTracking.getLayerUrl(collection.tagCode, true),
                        if (BookingType.CUSTOM == button.bookingType) button.bookingText else button.bookingType.name.lowercase(Locale.UK),
                        "CTA")
                        .subscribe({}, {})
                )

            } else {
                disposables.add(this.submitGoalData("A9D3A0AE-C07F-4C1A-BFC6-8F57E64DFD3D", SitecoreBeaconTracking.getLayerUrl(collection.tagCode, true),
                        if (BookingType.CUSTOM == button.bookingType) button.bookingText else button.bookingType.name.lowercase(Locale.UK),
                        "CTA")
                        .subscribe({}, {})
                )
            }
        }
    }


    open fun onVideoClicked(collection: Collection) {
        view.showEmptyState(collection.externalVideoUrl)

        googleAnalytics.trackCuratedListExternalVideo(collection.name, collection.tagCode)
    }

    /**
     * databaseId is used only on the save path. Saving caches the POIs, tracks a favourite and
     * submits a goal whose text is the tag code. Unsaving clears by tag code and tracks an
     * unfavourite, with no goal sent.
     */
    open fun setCollectionSaved(collection: Collection, collectionPois: List<Poi>, collectionSaved: Boolean, databaseId: Long) {
        if (collectionSaved) {
            mapView?.cacheCollectionPois(collection, collectionPois, databaseId)

            googleAnalytics.trackCuratedListFavourite(collection.name, collection.tagCode)

            mapView?.apply {
                disposables.add(this.submitGoalData("9962E388-6B4E-40C1-A11C-5DFB90CAE255", SitecoreBeaconTracking.getLayerUrl(collection.tagCode, true), collection.tagCode, "Layer Tag Code")
                        .subscribe({}, {}))

            }
        } else {
            mapView?.clearCollection(collection.tagCode)
            googleAnalytics.trackCuratedListUnfavourite(collection.name, collection.tagCode)
        }
    }

    /**
     * Besides the message, the view is handed a pair of empty POI and collection lists.
     */
    open fun onLoadError(e: Throwable) {
        view.showError(getErrorMessage(e))
        view.showCollections(Pair(arrayListOf(), arrayListOf()))
    }

    /**
     * Every method of the returned view is empty, so any call routed to it has no effect.
     */
    override fun createDummyView(): CollectionListView {
        return EmptyCollectionListView()
    }

    open fun onPoiDetailRequested(poi: Poi) {
        view.showSavedPoi(poi)
    }

    internal class EmptyCollectionListView : CollectionListView {
        override fun showError(errorMessage: String) {
        }

        override fun showSavedPoi(poi: Poi) {
        }

        override fun showPoi(poi: Poi) {
        }

        override fun showEmptyState(ctaUrl: String) {
        }

        override fun showTagMessage(collectionTagCode: String) {
        }

        override fun showCollections(collectionItems: Pair<List<Poi>, List<Collection>>) {
        }
    }

    fun showCollectionItems(collectionItems: Pair<List<Poi>, List<Collection>>) {
        view.showCollections(collectionItems)
    }

    /**
     * poi.poiId must be non-null. The view has already shown the POI before the !! check, and a
     * null id throws before any goal is sent. The goal text is the id as a string.
     */
    open fun onPoiClicked(collection: Collection, poi: Poi) {
        view.showPoi(poi)
        googleAnalytics.trackPoiListTap(poi.name, poi.poiId!!)

        mapView?.apply {
            disposables.add(this.submitGoalData("2058271E-1D67-419C-937C-8BCEBA43E8AF", SitecoreBeaconTracking.getLayerUrl(collection.tagCode, true), poi.poiId.toString(), "POI Id")
                    .subscribe({}, {})
            )
        }
    }

    /**
     * loadCollectionItems calls this only with a non-empty POI list. The save subscription is kept
     * in disposables, so clearView cancels it.
     */
    open fun showCollectionPois(collection: Collection, pois: List<Poi>) {
        mapView?.apply {
            disposables.add(
                    saveCollection(collection, pois).subscribe()
            )
        }
    }
}
