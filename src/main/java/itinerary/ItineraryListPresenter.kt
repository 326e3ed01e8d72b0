/*
 * Presenter for the itinerary list screen. It loads one itinerary through ItineraryLoader and
 * passes the result, an error message or a clicked POI to the view. Load subscriptions are held in
 * one CompositeDisposable until clearView.
 */
package itinerary

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class ItineraryListPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    viewItineraryListView: ItineraryListView,
    private var itineraryLoader: ItineraryLoader?
) : BasePresenter<ItineraryListView>(context, viewItineraryListView) {
    private val disposables = CompositeDisposable()

    /**
     * Once disposed, the CompositeDisposable also disposes anything added later, and the loader is
     * set to null, so calling loadItinerary after clearView does nothing.
     */
    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        itineraryLoader = null
    }

    open fun loadItinerary(itineraryId: Long) {

        itineraryLoader?.let {
            disposables.add(it.loadItinerary(itineraryId)
                .subscribeWith(object : DisposableSingleObserver<Itinerary>() {

                    override fun onError(e: Throwable) {
                        // Errors are turned into text by getErrorMessage before they reach the
                        // view.
                        view.showError(getErrorMessage(e))
                    }

                    override fun onSuccess(t: Itinerary) {
                        view.showItinerary(t)
                    }
                })
            )
        }
    }

    /**
     * Every method of this view does nothing.
     */
    override fun createDummyView(): ItineraryListView = object : ItineraryListView {
        override fun showError(errorMessage: String) {}
        override fun showPoi(poi: Poi) {}
        override fun showItinerary(itinerary: Itinerary) {}
    }

    open fun onPoiClicked(poi: Poi) {
        view.showPoi(poi)
    }
}
