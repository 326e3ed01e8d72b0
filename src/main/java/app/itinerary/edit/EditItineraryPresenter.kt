/*
 * Presenter for editing itineraries that sits between the edit view and an
 * EditItineraryRepository. Loads and the save subscribe to repository Singles, keep each
 * subscription in one CompositeDisposable, and forward the outcome to the view. Adding a POI and
 * marking one visited are passed straight through and report nothing back. clearView ends the
 * link: it disposes pending subscriptions and drops the repository. After that, every
 * repository-backed method returns without doing anything.
 */
package app.itinerary.edit

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryActivity
import guide.storage.LocalDataStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import org.joda.time.DateTime

open class EditItineraryPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val database: LocalDataStore,
        editItineraryView: EditItineraryView,
        private var repository: EditItineraryRepository?
) : BasePresenter<EditItineraryView>(context, editItineraryView) {

    /**
     * Holds every load and save subscription so that clearView can cancel them together; the add
     * and mark-visited writes are not tracked here.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // With the repository null, each repository?.run block below is skipped, so nothing new is
        // added to the disposed composite.
        repository = null
    }

    open fun trackScreenView() {
        database.recordScreenView(EditItineraryActivity::class.java.canonicalName!!)
    }

    open fun loadItineraries() {
        repository?.run {
            disposables.add(getItineraries()
                    .subscribeWith(object : DisposableSingleObserver<List<Itinerary>>() {

                        override fun onSuccess(t: List<Itinerary>) {
                            view.showItineraries(t)
                        }

                        // A failed list load is not shown as an error; the view just receives an
                        // empty list.
                        override fun onError(e: Throwable) {
                            view.showItineraries(emptyList())
                        }
                    })
            )
        }
    }

    open fun loadItinerary(itineraryId: Long) {
        repository?.run {
            disposables.add(getItinerary(itineraryId)
                    .subscribeWith(object : DisposableSingleObserver<Itinerary>() {

                        override fun onSuccess(t: Itinerary) {
                            view.showItinerary(t)
                        }

                        override fun onError(e: Throwable) {
                            // Unlike the list load, a failure here surfaces a message. One example
                            // is an id with no stored itinerary, where the repository's non-null
                            // assertion throws.
                            view.showError(getErrorMessage(e))
                        }
                    })
            )
        }
    }

    // Only the id, name, description, pois and timestamp are passed on to the repository
    open fun saveItinerary(
            changedTitle: String,
            changedDescription: String,
            editedPois: String,
            titleHintId: Int,
            descriptionHintId: Int,
            error_you_should_add_at_least_one_poi: Int,
            itineraryId: Long,
            name: String,
            description: String,
            pois: List<String>,
            updatedAt: Long
    ) {
        repository?.run {
            disposables.add(saveItinerary(itineraryId, name, description, pois, updatedAt)
                    .subscribeWith(object : DisposableSingleObserver<Boolean>() {

                        override fun onSuccess(t: Boolean) {
                            view.finishEditing()
                        }

                        // Editing ends when the save succeeds; a failed save reports an error
                        // message. The Boolean result is not consulted.
                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }
                    })
            )
        }
    }

    open fun addPoiToItinerary(itineraryId: Long, poiId: String, dayId: Long) {
        // Returns at once. The write runs asynchronously in the repository, and its outcome never
        // reaches the view.
        repository?.addPoiToItinerary(itineraryId, poiId, dayId)
    }

    open fun markPoiVisited(poi: Poi) {
        // Stamps the visit with the current time in milliseconds, taken on the calling thread
        // rather than when the write runs.
        repository?.markPoiVisited(DateTime().millis, poi)
    }

    override fun createDummyView(): EditItineraryView {
        return EmptyEditItineraryView()
    }

    /**
     * View whose methods all do nothing, returned by createDummyView.
     */
    class EmptyEditItineraryView : EditItineraryView {

        override fun showItineraries(itineraries: List<Itinerary>) {
        }

        override fun showItinerary(itinerary: Itinerary) {
        }

        override fun finishEditing() {
        }

        override fun showError(message: String) {
        }
    }
}
