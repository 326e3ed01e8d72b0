/*
 * Drives the single itinerary screen. loadItinerary subscribes to the repository's Single and
 * passes the itinerary, or an error message, to the view. Removal and point changes are handed to
 * the repository with no result. The rating prompt is gated by two stored preference values, and
 * screen views are written directly to the local data store. clearView disposes the subscriptions
 * and drops the repository, after which load, remove and add calls do nothing.
 */
package app.itinerary3

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity
import guide.storage.LocalDataStore
import preferences.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class ViewItineraryPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val database: LocalDataStore,
        private val sharedPreferences: AppPreferences,
        view: ViewItineraryView,
        private var repository: ItineraryRepository?
) : BasePresenter<ViewItineraryView>(context, view) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        repository = null
    }

    /**
     * The delivery thread is chosen by the repository; ItineraryRepositoryImpl observes on the
     * main scheduler.
     */
    open fun loadItinerary(id: Long) {
        repository?.let {
            disposables.add(it.getItinerary(id).subscribeWith(object : DisposableSingleObserver<Itinerary>() {
                override fun onSuccess(itinerary: Itinerary) {
                    view.showItinerary(itinerary)
                }
                override fun onError(e: Throwable) {
                    view.showError(getErrorMessage(e))
                }
            }))
        }
    }

    open fun removeItinerary(id: Long) {
        repository?.removeItinerary(id)
    }

    open fun addPoi(itineraryId: Long, poi: Poi, poiDestination: Long) {
        repository?.addPoiToItinerary(itineraryId, poi.poiId.toString(), poiDestination)
    }

    open fun checkRatingPrompt() {
        // Prompt only while it has not been acknowledged and the stored count is at most 3
        if (!sharedPreferences.isUserHasAcknowledgedEditItineraryOnboarding() && sharedPreferences.getEditItineraryOnboardingCount() <= 3) {
            // The count is incremented before the prompt shows. Starting from 0, the prompt
            // appears at counts 0, 1, 2 and 3. After that the count is 4 and the check fails.
            sharedPreferences.incrementEditItineraryOnboardingCount()
            view.showRatingPrompt()
        }
    }

    open fun trackPageView() {
        analytics.trackListViewTap()
    }

    open fun trackAction() {
        analytics.trackMapViewTap()
    }

    open fun openItineraryScreen() {
        // The activity's canonical class name is the key stored for the screen view.
        val screenName = ViewItineraryActivity::class.java.canonicalName!!
        database.recordScreenView(screenName)
    }

    override fun createDummyView(): ViewItineraryView {
        return NoOpViewItineraryView()
    }

    /**
     * Each callback is empty, so calls made on this view have no effect.
     */
    private class NoOpViewItineraryView : ViewItineraryView {
        override fun showItinerary(itinerary: Itinerary) { }

        override fun showError(errorMessage: String) { }

        override fun showRatingPrompt() { }
    }
}
