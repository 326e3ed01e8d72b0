/*
 * Drives the itinerary edit screen: it loads the list or a single itinerary into the view and
 * sends edits back to the repository. Loads and saves subscribe to repository Singles, and their
 * subscriptions are kept in one CompositeDisposable. addPoi and addPoiToDay are fire-and-forget
 * calls with no result reported. Every repository call first checks that a repository is still
 * held. clearView disposes pending subscriptions and then drops the repository, so later
 * repository calls do nothing. createDummyView supplies a view that ignores every callback.
 */
package app.itinerary.edit2

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class EditMultiItineraryPresenter(context: Context,
                                       private val googleAnalytics: AnalyticsTracker,
                                       private val database: LocalDataStore,
                                       editMultiItineraryView: EditMultiItineraryView,
                                       repository: MultiItineraryRepository?) :
        BasePresenter<EditMultiItineraryView>(context, editMultiItineraryView) {
    /**
     * Collects each load and save subscription so clearView can cancel them together. Once
     * disposed, RxJava disposes anything added later right away.
     */
    private val disposables = CompositeDisposable()

    /**
     * Nullable so clearView can release it. Each method copies it into a local val first, so the
     * null check holds for the whole call.
     */
    private var repository: MultiItineraryRepository? = repository

    open fun loadItineraries() {
        val repository = this.repository
        if (repository != null) {
            disposables.add(repository.getItineraries()
                    .subscribeWith(object : DisposableSingleObserver<List<MultiItinerary>>() {
                        override fun onSuccess(itineraries: List<MultiItinerary>) {
                            view.showItineraries(itineraries)
                        }

                        override fun onError(e: Throwable) {
                            // A failed list load shows an empty list instead of a message, unlike
                            // the single-itinerary load below.
                            view.showItineraries(emptyList())
                        }

                    }))
        }
    }

    open fun loadItinerary(itineraryId: Long) {
        val repository = this.repository
        if (repository != null) {
            disposables.add(repository.getItinerary(itineraryId)
                    .subscribeWith(object : DisposableSingleObserver<MultiItinerary>() {
                        override fun onSuccess(itinerary: MultiItinerary) {
                            view.showItinerary(itinerary)
                        }

                        // A single-itinerary load reports the failure message to the view.
                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }

                    }))
        }
    }

    open fun saveItinerary(changedTitle: String,
                           changedDescription: String,
                           editedDays: String,
                           startDay: Int,
                           endDay: Int,
                           dayLimit: Int,
                           editedPois: String,
                           poiStart: Int,
                           poiEnd: Int,
                           poiLimit: Int,
                           itineraryId: Long,
                           name: String,
                           description: String,
                           pois: List<List<String>>,
                           lastUpdated: Long) {
        val repository = this.repository
        if (repository != null) {
            // The repository's Boolean result is not examined here.
            disposables.add(repository.updateItinerary(itineraryId = itineraryId,
                    name = name,
                    description = description,
                    pois = pois,
                    lastUpdated = lastUpdated)
                    .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                        // Runs for any emitted value, so a false result still reports the
                        // itinerary as saved.
                        override fun onSuccess(success: Boolean) {
                            view.onItinerarySaved()
                        }

                        override fun onError(e: Throwable) {
                            // A failed save reports the failure message to the view
                            view.showError(getErrorMessage(e))
                        }
                    }))
        }
    }

    open fun addPoi(poi: Poi) {
        val repository = this.repository
        if (repository != null) {
            // Stamps the poi with the current time in milliseconds. The repository returns
            // nothing, so the view is never told the outcome.
            repository.addPoi(DateTime().millis, poi)
        }
    }

    open fun addPoiToDay(itineraryId: Long,
                         poiId: String,
                         dayNumber: Int,
                         dayId: Long) {
        val repository = this.repository
        if (repository != null) {
            // Also fire-and-forget: no subscription is kept, so clearView cannot cancel it.
            repository.addPoiToDay(itineraryId,
                    poiId,
                    dayNumber,
                    dayId)
        }
    }

    /**
     * Disposing before releasing the repository stops pending loads and saves from delivering
     * results. An already disposed container is left alone.
     */
    public override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        repository = null
    }

    override fun createDummyView(): EditMultiItineraryView {
        return NoOpEditMultiItineraryView()
    }

    open fun cancelRequests() {
        val className = EditMultiItineraryPresenter::class.java.canonicalName!!
        // Passes this presenter's canonical class name to the data store's screen-view record.
        database.recordScreenView(className)
    }

    /**
     * Ignores every callback, so results that arrive while no real view is attached have no
     * effect.
     */
    private class NoOpEditMultiItineraryView : EditMultiItineraryView {
        override fun showItineraries(itineraries: List<MultiItinerary>) {}
        override fun showItinerary(itinerary: MultiItinerary) {}
        override fun showError(errorMessage: String) {}
        override fun onItinerarySaved() {}
    }
}
