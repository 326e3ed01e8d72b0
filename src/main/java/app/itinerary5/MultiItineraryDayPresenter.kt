/*
 * Asks a JourneySource for a journey between two lat/long strings and reports the shortest option
 * to the view as a PoiTravel. Each report carries the caller's networkCallKey, so results from
 * several concurrent requests can be told apart. Every subscription goes into one
 * CompositeDisposable, which clearView disposes when it drops the source. showLoading is a
 * separate pass-through that the caller invokes on its own.
 */
package app.itinerary5

import analytics.AnalyticsTracker

import android.content.Context

import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.PoiTravel

import io.reactivex.disposables.CompositeDisposable

open class MultiItineraryDayPresenter(
    context: Context,
    private val analytics: AnalyticsTracker,
    view: MultiItineraryDayView,
    private var journeySource: JourneySource?
) : BasePresenter<MultiItineraryDayView>(context, view) {

    /**
     * One container holds every journey request, so clearView can cancel all pending requests with
     * a single dispose.
     */
    private val disposables = CompositeDisposable()

    /**
     * Disposing stops pending results reaching the cleared view, and nulling journeySource turns
     * later requestJourney calls into no-ops.
     */
    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) disposables.dispose()
        journeySource = null
    }

    /**
     * Success and error both reach the view with the same networkCallKey; showLoading is not
     * called here.
     */
    open fun requestJourney(fromLatLong: String, toLatLong: String, networkCallKey: String) {
        journeySource?.let {
            disposables.add(it.fetchJourney(fromLatLong, toLatLong).subscribe { journey, error ->
                if (error == null) {
                    // Both fields come from the shortest journey: its duration text becomes
                    // travelTime, and its walking-only test becomes travelModeIsWalking.
                    this.view.showTravel(
                        PoiTravel(
                            travelTime = journey.getShortestJourney().getDurationText(),
                            travelModeIsWalking = journey.getShortestJourney().isModeJustWalking()
                        ),
                        networkCallKey
                    )
                } else {
                    this.view.showError(networkCallKey)
                }
            })
        }
    }

    /**
     * Every callback is ignored.
     */
    override fun createDummyView(): MultiItineraryDayView {
        return object : MultiItineraryDayView {
            override fun showLoading() {}
            override fun showTravel(poiTravel: PoiTravel, networkCallKey: String) {}
            override fun showError(networkCallKey: String) {}
        }
    }

    open fun showLoading() {
        this.view.showLoading()
    }
}
