package app.itinerary.journey

import com.evritra.londonguide.core.models.app.PoiTravel

interface EditFensaRioDayView {
    fun showLoading()

    /**
     * networkCallKey comes back unchanged, matching each result to its request.
     */
    fun showError(networkCallKey: String)

    fun showTravelTime(poiTravel: PoiTravel, networkCallKey: String)
}
