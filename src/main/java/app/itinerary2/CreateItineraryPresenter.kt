/*
 * Drives the itinerary-creation screen by loading and saving itineraries through an
 * ItineraryDataSource and pushing the results to a CreateItineraryView. Each load or save
 * subscribes to a Single and keeps its Disposable in one CompositeDisposable. clearView disposes
 * that container and drops the repository, after which loadItineraries, saveItinerary and addPoi
 * do nothing. createDummyView returns a view whose methods ignore their input.
 */
package app.itinerary2

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import org.joda.time.DateTime

open class CreateItineraryPresenter(context: Context,
                                    private val googleAnalytics: AnalyticsTracker,
                                    createItineraryView: CreateItineraryView,
                                    repository: ItineraryDataSource?) : BasePresenter<CreateItineraryView>(context, createItineraryView) {

    /**
     * Every method is empty, so calls made on this view change nothing on screen.
     */
    class EmptyCreateItineraryView internal constructor() : app.itinerary2.CreateItineraryView {
        override fun showItineraries(itineraries: List<Itinerary>) {
            // no op
        }

        override fun onItinerarySaved() {
            // no op
        }

        override fun showError(errorMessage: String) {
            // no op
        }

        override fun showItineraryDraft(name: String, description: String, pois: List<Poi>) {
            // no op
        }
    }

    private var repository: ItineraryDataSource? = repository
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        // Once disposed, a CompositeDisposable also disposes anything added later, so nulling the
        // repository below keeps new requests from even starting.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        repository = null
    }

    override fun createDummyView(): CreateItineraryView {
        return EmptyCreateItineraryView()
    }

    open fun loadItineraries() {
        repository?.let {
            disposables.add(it.getItineraries()
                    .subscribeWith(object : DisposableSingleObserver<List<Itinerary>>() {
                        override fun onSuccess(t: List<Itinerary>) {
                            view.showItineraries(t)
                        }

                        // A failed load is shown as an empty list rather than as an error.
                        override fun onError(e: Throwable) {
                            view.showItineraries(emptyList())
                        }
                    }))
        }
    }

    open fun saveItinerary(dayId: Int, name: String, description: String, pois: MutableList<String>, id: Long) {
        repository?.let {
            disposables.add(it.saveItinerary(name, description, pois, id)
                    .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                        // The Boolean result is ignored. A failed save reports the failure and
                        // leaves the list on screen.
                        override fun onSuccess(t: Boolean) {
                            view.onItinerarySaved()
                        }

                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }
                    }))
        }
    }

    open fun showItineraryDraft(name: String, description: String, pois: List<Poi>) {
        view.showItineraryDraft(name, description, pois)
    }

    open fun addPoi(screenSource: String, poi: Poi) {
        // Stamps the POI with the current time in milliseconds. Nothing is added to disposables,
        // and the view hears nothing about the result.
        repository?.addPoi(DateTime().millis, poi)
    }
}
