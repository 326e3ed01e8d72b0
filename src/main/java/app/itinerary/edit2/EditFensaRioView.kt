package app.itinerary.edit2

import com.evritra.londonguide.core.models.app.FensaRio

/**
 * FensaRioRepositoryImpl delivers results on the main thread before these callbacks are
 * reached.
 */
interface EditFensaRioView {
    fun showItineraries(itineraries: List<FensaRio>)
    fun showItinerary(itinerary: FensaRio)
    fun showError(errorMessage: String)
    fun onItinerarySaved()
}
