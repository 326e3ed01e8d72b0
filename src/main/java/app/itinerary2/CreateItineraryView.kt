/*
 * Callbacks the presenter drives: a loaded itinerary list, a finished save, an error message, and
 * a draft name, description and POI list.
 */
package app.itinerary2

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi

interface CreateItineraryView {

    fun showItineraries(itineraries: List<Itinerary>)

    /**
     * The presenter calls this after a successful save.
     */
    fun onItinerarySaved()

    fun showError(errorMessage: String)

    fun showItineraryDraft(nameOfItinerary: String, descOfItinerary: String, pois: List<Poi>)
}
