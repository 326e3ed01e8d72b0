/*
 * Hands a poi added to a day on to the listener, and records list and map view taps with the
 * analytics tracker. clearView drops the listener and disposes the presenter's disposables, after
 * which addPoi does nothing.
 */
package multiitineraryday

import android.content.Context

import analytics.AnalyticsTracker

import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.disposables.CompositeDisposable

open class ViewMultiItineraryDayPresenter(
    context: Context,
    googleAnalytics: AnalyticsTracker,
    viewMultiItineraryDayView: ViewMultiItineraryDayView,
    private var listener: MultiItineraryDayActions?
) : BasePresenter<ViewMultiItineraryDayView>(context, viewMultiItineraryDayView) {
    private val analytics: AnalyticsTracker = googleAnalytics
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()

        // A disposed CompositeDisposable also disposes anything added to it later, so this step
        // cannot be undone.
        if (!disposables.isDisposed) disposables.dispose()
        listener = null
    }

    override fun createDummyView(): ViewMultiItineraryDayView {
        return NullViewMultiItineraryDayView()
    }

    open fun addPoi(itineraryId: Long, dayNumber: Int, poi: Poi, dayId: Long) {
        // The listener is null after clearView, so a call made then is dropped.
        listener?.addPoiToDay(itineraryId, dayNumber, poi, dayId)
    }

    open fun trackDayListView() {
        analytics.trackListViewTap()
    }

    open fun trackDayMapView() {
        analytics.trackMapViewTap()
    }

    class NullViewMultiItineraryDayView : ViewMultiItineraryDayView
}
