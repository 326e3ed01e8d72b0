/*
 * Callbacks for loading, errors and travel results; errors and travel results carry a
 * networkCallKey.
 */
package app.itinerary5

import com.evritra.londonguide.core.models.app.PoiTravel

interface MultiItineraryDayView {
    fun showLoading()
    fun showError(networkCallKey: String)
    fun showTravel(poiTravel: PoiTravel, networkCallKey: String)
}
