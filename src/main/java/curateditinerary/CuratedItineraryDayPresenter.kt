/*
 * Forwards two analytics events to the tracker given at construction, trackScreen as a list-view
 * tap and trackLeave as a map-view tap, and returns a new empty NullView from each createDummyView
 * call.
 */
package curateditinerary

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter

open class CuratedItineraryDayPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    curatedItineraryDayView: CuratedItineraryDayView
) : BasePresenter<CuratedItineraryDayView>(context, curatedItineraryDayView) {

    /**
     * NullView has no body, so every CuratedItineraryDayView member needs a default
     * implementation.
     */
    public override fun createDummyView(): CuratedItineraryDayView {
        return NullView()
    }

    open fun trackScreen() {
        googleAnalytics.trackListViewTap()
    }

    open fun trackLeave() {
        googleAnalytics.trackMapViewTap()
    }

    internal class NullView : CuratedItineraryDayView
}
