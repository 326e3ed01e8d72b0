package fensario

import com.evritra.londonguide.core.models.app.FensaRio
import com.evritra.londonguide.core.models.network.Poi

interface CreateFensaRioView {

    fun onItinerarySaved()
    fun showMultiItineraries(itineraries: List<FensaRio>)
    /**
     * Shows an itinerary before it is saved. The pois are nested the same way as in saveItinerary.
     */
    fun showPendingItinerary(name: String, description: String, pois: List<List<Poi>>)
}
