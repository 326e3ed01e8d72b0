/*
 * Receives the presenter's results: one itinerary, an itinerary list, a ready error message, or
 * notice that a save completed.
 */
package app.itinerary6

import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary

interface CuratedItineraryView {

    fun showItinerary(itinerary: CuratedItinerary)
    fun showError(errorMessage: String)
    fun showItineraries(itineraries: List<MultiItinerary>)
    fun onItinerarySaved()
}
