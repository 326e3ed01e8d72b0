/*
 * Presenter for an itinerary day list that loads the day's points of interest and journey times
 * through the data source and forwards each result to the view. All subscriptions share one
 * CompositeDisposable. clearView disposes it and drops the data source, and after that the load
 * calls do nothing.
 */
package app.itinerary

import android.content.Context

import analytics.AnalyticsTracker

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.tfl.TflJourney

class MultiItineraryDayListPresenter(context: Context,
                                googleAnalytics: AnalyticsTracker,
                                view: MultiItineraryDayListView,
                                dataSource: ItineraryDataSource?
) : BasePresenter<MultiItineraryDayListView>(context, view) {

    private val analytics = googleAnalytics
    private var dataSource: ItineraryDataSource? = dataSource
    private val disposables = CompositeDisposable()

    override fun createDummyView(): MultiItineraryDayListView {
        return NoOpMultiItineraryDayListView()
    }

    /**
     * Disposing keeps pending callbacks from reaching the view. A disposed CompositeDisposable
     * also disposes anything added later, so this presenter cannot load again once cleared.
     */
    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        dataSource = null
    }

    fun loadJourney(startCoord: String, endCoord: String, key: String) {
        dataSource?.let {
            // This subscribe overload receives either a journey or a throwable, and
            // onJourneyResult picks the branch by whether thr is null.
            val disposable = it.fetchJourney(startCoord, endCoord).subscribe { journey, thr -> onJourneyResult(this, key, journey, thr) }
            disposables.add(disposable)
        }
    }

    fun loadPois(itineraryId: Long, day: Int) {
        dataSource?.let {
            val disposable = it.getPoisByDay(itineraryId, day).subscribeWith(
                    object : DisposableSingleObserver<List<Poi>>() {
                        override fun onSuccess(pois: List<Poi>) {
                            view.showPois(pois)
                        }

                        override fun onError(thr: Throwable) {
                            // The qualified this points at the presenter from inside the anonymous
                            // observer, and getErrorMessage turns the throwable into the text
                            // shown.
                            this@MultiItineraryDayListPresenter.view.showError(getErrorMessage(thr))
                        }
                    }
            )

            disposables.add(disposable)
        }
    }

    fun onPoiSelected(poi: Poi) {
        view.showPoi(poi)
    }

    companion object {

        private fun onJourneyResult(presenter: MultiItineraryDayListPresenter, key: String, journey: TflJourney, thr: Throwable?) {
            if (thr == null) {
                // Both travel fields come from the shortest journey in the response, and the
                // caller's key is passed back unchanged with the result.
                presenter.view.showTravel(PoiTravel(journey.getShortestJourney().getDurationText(), journey.getShortestJourney().isModeJustWalking()), key)
            } else {
                presenter.view.showTravelFailed(key)
            }
        }

    }

    /**
     * View implementation whose methods all do nothing; createDummyView returns it.
     */
    class NoOpMultiItineraryDayListView : MultiItineraryDayListView {

        override fun showPois(pois: List<Poi>) {

        }

        override fun showPoi(poi: Poi) {

        }

        override fun showError(message: String) {

        }

        override fun showTravelFailed(networkCallId: String) {
        }

        override fun showTravel(travel: PoiTravel, networkCallId: String) {
        }

    }

}
