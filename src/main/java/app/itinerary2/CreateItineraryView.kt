package app.itinerary2

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi

interface CreateItineraryView {

    fun showItineraries(itineraries: List<Itinerary>)

    /**
     * The presenter calls this after a save whether it succeeded or failed.
     */
    fun onItinerarySaved()

    fun showItineraryDraft(nameOfItinerary: String, descOfItinerary: String, pois: List<Poi>)
}
