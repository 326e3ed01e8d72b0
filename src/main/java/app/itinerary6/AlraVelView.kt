package app.itinerary6

import com.evritra.londonguide.core.models.app.AlraVel
import com.evritra.londonguide.core.models.app.FensaRio

interface AlraVelView {

    fun showItinerary(itinerary: AlraVel)
    fun showError(errorMessage: String)
    fun showItineraries(itineraries: List<FensaRio>)
    fun onItinerarySaved()
}
