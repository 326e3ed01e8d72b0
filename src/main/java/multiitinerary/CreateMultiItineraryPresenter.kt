/*
 * Drives the screen for creating a multi-itinerary. It loads stored multi-itineraries, saves a new
 * one, shows a preview of a pending one and adds POIs, passing each repository result back to the
 * view. Load and save subscriptions go into one composite so that clearView can dispose of them.
 * clearView also drops the repository, and every later repository call is then skipped. A failed
 * load shows an empty list instead of an error.
 */
package multiitinerary

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import org.joda.time.DateTime

open class CreateMultiItineraryPresenter(
        context: Context,
        private val googleAnalytics: AnalyticsTracker,
        createMultiItineraryView: CreateMultiItineraryView,
        private var repository: MultiItineraryRepository?
) : BasePresenter<CreateMultiItineraryView>(context, createMultiItineraryView) {

    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        // Disposing of the composite ends any pending load or save, so no callback reaches the
        // view once it has been cleared.
        if (!disposables.isDisposed) disposables.dispose()
        repository = null
    }

    open fun loadItineraries() {
        repository?.let {
            disposables.add(it.getMultiItineraries()
                    .subscribeWith(object : DisposableSingleObserver<List<MultiItinerary>>() {
                        override fun onSuccess(t: List<MultiItinerary>) {
                            view.showMultiItineraries(t)
                        }

                        override fun onError(e: Throwable) {
                            view.showMultiItineraries(emptyList())
                        }
                    }))
        }
    }

    open fun saveItinerary(screenId: Int, id: Int, name: String, description: String, pois: List<List<String>>, defaultTheme: Long) {
        for (poiList in pois) {
            poiList.size
        }

        repository?.let {
            disposables.add(it.saveItinerary(name, description, pois, defaultTheme)
                    .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                        override fun onSuccess(t: Boolean) {
                            view.onItinerarySaved()
                        }

                        // A failed save reports the failure and leaves the itinerary on screen.
                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }
                    }))
        }
    }

    /**
     * A preview needs no repository, so it still works after clearView.
     */
    open fun showPreview(name: String, description: String, pois: List<List<Poi>>) {
        view.showPendingItinerary(name, description, pois)
    }

    override fun createDummyView(): CreateMultiItineraryView = CreateMultiItineraryNoOpView()

    /**
     * Every method is empty, so a view that stands in for a cleared screen ignores all calls.
     */
    class CreateMultiItineraryNoOpView : CreateMultiItineraryView {
        override fun showMultiItineraries(itineraries: List<MultiItinerary>) {}
        override fun onItinerarySaved() {}
        override fun showError(errorMessage: String) {}
        override fun showPendingItinerary(name: String, description: String, pois: List<List<Poi>>) {}
    }

    /**
     * The POI is handed to the repository together with the current time in milliseconds.
     */
    open fun addPoi(screenSource: String, poi: Poi) {
        repository?.addPoi(DateTime().millis, poi)
    }
}
