/*
 * Connects the curated itinerary screen to its data source. It loads one curated itinerary or the
 * list of multi itineraries, saves a new itinerary, and forwards deletes and poi additions. Loads
 * and saves subscribe with observers kept in one CompositeDisposable, and they report success, or
 * the text from getErrorMessage, to the view. Deletes and poi additions return nothing. clearView
 * disposes pending work and drops the data source, after which every request method does nothing.
 */
package app.itinerary6

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class CuratedItineraryPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val database: LocalDataStore,
        curatedItineraryView: CuratedItineraryView,
        dataSource: CuratedItineraryDataSource?
) : BasePresenter<CuratedItineraryView>(context, curatedItineraryView) {

    /**
     * Copies the constructor parameter into a mutable field so clearView can null it.
     */
    private var dataSource = dataSource
    private val disposables = CompositeDisposable()

    override fun clearView() {

        super.clearView()

        // isDisposed reports whether the container is already disposed
        if (!disposables.isDisposed) disposables.dispose()
        // From here on, each request method's dataSource?.let skips its body.
        dataSource = null
    }

    open fun loadItinerary(guideId: Long) {

        dataSource?.let {

            val observer = object : DisposableSingleObserver<CuratedItinerary>() {

                override fun onSuccess(t: CuratedItinerary) {
                    getView().showItinerary(t)
                }

                override fun onError(e: Throwable) {
                    getView().showError(getErrorMessage(e))
                }
            }
            // Kept in the container so teardown cancels a load still in flight.
            disposables.add(it.getItinerary(guideId)
                    .subscribeWith(observer))
        }
    }

    open fun loadItineraries() {

        dataSource?.let {

            val observer = object : DisposableSingleObserver<List<MultiItinerary>>() {

                override fun onSuccess(t: List<MultiItinerary>) {
                    getView().showItineraries(t)
                }

                override fun onError(e: Throwable) {
                    getView().showError(getErrorMessage(e))
                }
            }
            disposables.add(it.fetchItineraries()
                    .subscribeWith(observer))
        }
    }

    open fun createItinerary(name: String, description: String,
                        pois: List<List<String>>, guideId: Long) {

        dataSource?.let {

            var observer = object : DisposableSingleObserver<Boolean>() {

                override fun onSuccess(t: Boolean) {
                    // Any emitted Boolean, false included, is treated as a completed save.
                    getView().onItinerarySaved()
                }

                override fun onError(e: Throwable) {
                    getView().showError(getErrorMessage(e))
                }
            }
            disposables.add(it.saveItinerary(name, description, pois, guideId)
                    .subscribeWith(observer))
        }
    }

    override fun createDummyView(): CuratedItineraryView {

        return NoOpCuratedItineraryView()
    }

    open fun removeItinerary(guideId: Long) {

        dataSource?.let {
            // Fire-and-forget: the view is not told when the deletion finishes or fails.
            it.deleteItinerary(guideId)
        }
    }

    open fun addPoi(poi: Poi) {

        dataSource?.let {
            // Passes the current time in milliseconds as the first argument, which the data source
            // hands to savePoi.
            it.addPoi(DateTime().millis, poi)
        }
    }

    /**
     * Ignores every callback, so results arriving after teardown reach no screen.
     */
    private class NoOpCuratedItineraryView : CuratedItineraryView {

        override fun showItinerary(itinerary: CuratedItinerary) {}

        override fun showError(errorMessage: String) {}

        override fun showItineraries(itineraries: List<MultiItinerary>) {}

        override fun onItinerarySaved() {}
    }
}
