/*
 * Fetches travel times between places on an itinerary day and shows each result tagged with the
 * caller's networkCallKey. The key lets the view match each answer to its slot. Fetches run only
 * while a data source is held. clearView disposes pending fetches and drops the source.
 */
package app.itinerary.journey

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import io.reactivex.disposables.CompositeDisposable

class EditMultiItineraryDayPresenter(context: Context, private val googleAnalytics: AnalyticsTracker, view: EditMultiItineraryDayView, private var journeyDataSource: JourneyDataSource?) : BasePresenter<EditMultiItineraryDayView>(context, view) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * On success, uses the shortest journey's duration text and walking-only flag. On error, only
     * the key is passed, so the view can mark that one slot as failed.
     */
    private fun onJourneyResult(networkCallKey: String, journey: TflJourney, error: Throwable?) {
        if (error == null) {

            val poiTravel = PoiTravel(journey.getShortestJourney().getDurationText(), journey.getShortestJourney().isModeJustWalking())

            view.showTravelTime(poiTravel, networkCallKey)
        } else {
            view.showError(networkCallKey)
        }
    }

    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        // After this, fetchJourney's safe call skips the fetch entirely.
        journeyDataSource = null
    }

    override fun createDummyView(): EditMultiItineraryDayView {
        return NullView()
    }

    fun startLoading() {
        view.showLoading()
    }

    fun fetchJourney(origin: String, destination: String, networkCallKey: String) {
        journeyDataSource?.apply {
            // Each fetch's subscription is kept, so teardown cancels it and no late result reaches
            // onJourneyResult.
            disposables.add(getJourney(origin, destination).subscribe { journey, error -> onJourneyResult(networkCallKey, journey, error) })
        }
    }

    /**
     * Drops every callback; createDummyView returns it.
     */
    class NullView : EditMultiItineraryDayView {

        override fun showLoading() {}

        override fun showError(networkCallKey: String) {}

        override fun showTravelTime(poiTravel: PoiTravel, networkCallKey: String) {}
    }
}
