package app.itinerary6

import android.content.Context
import analytics.AnalyticsTracker
import c6.a_2
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.AlraVel
import com.evritra.londonguide.core.models.app.FensaRio
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import org.joda.time.DateTime
import t6.d_2

open class AlraVelPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val database: LocalDataStore,
        alraVelView: AlraVelView,
        dataSource: AlraVelDataSource?
) : BasePresenter<AlraVelView>(context, alraVelView) {

    private var dataSource = dataSource
    private val disposables = a_2()

    override fun clearView() {

        super.clearView()

        // f() reports whether the container is already disposed
        if (!disposables.f()) disposables.dispose()
        // Nulling the source makes every later call a no-op, including removeItinerary and addPoi.
        dataSource = null
    }

    open fun loadItinerary(guideId: Long) {

        dataSource?.let {

            // Success and error both go through getView(). After clearView, the no-op view from
            // createDummyView may absorb them.
            val observer = object : d_2<AlraVel>() {

                override fun onSuccess(t: AlraVel) {
                    getView().showItinerary(t)
                }

                override fun onError(e: Throwable) {
                    getView().showError(getErrorMessage(e))
                }
            }
            disposables.b(it.getItinerary(guideId)
                    .subscribeWith(observer))
        }
    }

    open fun loadItineraries() {

        dataSource?.let {

            val observer = object : d_2<List<FensaRio>>() {

                override fun onSuccess(t: List<FensaRio>) {
                    getView().showItineraries(t)
                }

                override fun onError(e: Throwable) {
                    getView().showError(getErrorMessage(e))
                }
            }
            disposables.b(it.fetchItineraries()
                    .subscribeWith(observer))
        }
    }

    open fun createItinerary(name: String, description: String,
                        pois: List<List<String>>, guideId: Long) {

        dataSource?.let {

            var observer = object : d_2<Boolean>() {

                // The saved flag t is not checked, so onItinerarySaved runs for both true and
                // false.
                override fun onSuccess(t: Boolean) {
                    getView().onItinerarySaved()
                }

                override fun onError(e: Throwable) {
                    getView().showError(getErrorMessage(e))
                }
            }
            disposables.b(it.saveItinerary(name, description, pois, guideId)
                    .subscribeWith(observer))
        }
    }

    override fun createDummyView(): AlraVelView {

        return NoOpAlraVelView()
    }

    open fun removeItinerary(guideId: Long) {

        dataSource?.let {
            // The delete is not added to disposables, so clearView cannot stop it once started.
            it.deleteItinerary(guideId)
        }
    }

    open fun addPoi(poi: Poi) {

        dataSource?.let {
            // The current time in milliseconds becomes the guideId, so each call normally writes
            // under a new id. Two calls in the same millisecond would share one.
            it.addPoi(DateTime().millis, poi)
        }
    }

    /**
     * Empty bodies let callbacks that arrive after the view is cleared do nothing.
     */
    private class NoOpAlraVelView : AlraVelView {

        override fun showItinerary(itinerary: AlraVel) {}

        override fun showError(errorMessage: String) {}

        override fun showItineraries(itineraries: List<FensaRio>) {}

        override fun onItinerarySaved() {}
    }
}
