/*
 * Callbacks for the loading state and for per-request journey results or failures, each identified
 * by networkCallKey.
 */
package app.itinerary.journey

import com.evritra.londonguide.core.models.app.PoiTravel

interface EditMultiItineraryDayView {
    fun showLoading()

    fun showError(networkCallKey: String)

    fun showTravelTime(poiTravel: PoiTravel, networkCallKey: String)
}
