/*
 * Fetches journey times between places on a curated itinerary day, tagging each result with the
 * caller's networkCallKey so the view can update the matching row. It also opens poi details and
 * logs the tap. Fetches start only while a repository is held. clearView disposes pending fetches
 * and drops the repository.
 */
package app.itinerary7

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import io.reactivex.disposables.CompositeDisposable

open class CuratedItineraryDayListPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        view: CuratedItineraryDayListView,
        private var journeyRepository: JourneyRepository?
) : BasePresenter<CuratedItineraryDayListView>(context, view) {

    private val disposables = CompositeDisposable()

    override fun createDummyView(): CuratedItineraryDayListView {
        return EmptyView()
    }

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        journeyRepository = null
    }

    open fun loadJourneyTime(origin: String, destination: String, networkCallKey: String) {
        if (journeyRepository != null) {
            // Each subscription is kept so clearView can cancel fetches still running.
            disposables.add(journeyRepository!!.fetchJourney(origin, destination)
                    .subscribe { journey: TflJourney?, error: Throwable? ->
                        handleJourneyResult(journey, error, networkCallKey)
                    })
        }
    }

    /**
     * On success, the journey is asserted non-null, and the shortest route's duration text and
     * walking-only flag form the PoiTravel. On error, only the key reaches the view.
     */
    private fun handleJourneyResult(journey: TflJourney?, error: Throwable?, networkCallKey: String) {
        if (error == null) {
            view.showJourneyTime(PoiTravel(journey!!.getShortestJourney().getDurationText(), journey.getShortestJourney().isModeJustWalking()), networkCallKey)
        } else {
            view.showJourneyError(networkCallKey)
        }
    }

    open fun onPoiSelected(poi: Poi) {
        view.showPoiDetails(poi)
        // The details are shown before tracking. If the poi has no id, the !! throws after the
        // view has already been updated.
        analytics.trackPoiListTap(poi.name, poi.poiId!!)
    }

    /**
     * Drops every callback; createDummyView returns it.
     */
    class EmptyView : CuratedItineraryDayListView {
        override fun showPoiDetails(poi: Poi) {}
        override fun showJourneyTime(poiTravel: PoiTravel, networkCallKey: String) {}
        override fun showJourneyError(networkCallKey: String) {}
    }

}
