/*
 * Callbacks the edit presenter uses to show the itinerary list, one itinerary, an error message,
 * or the end of a save.
 */
package app.itinerary.edit2

import com.evritra.londonguide.core.models.app.MultiItinerary

interface EditMultiItineraryView {
    fun showItineraries(itineraries: List<MultiItinerary>)
    fun showItinerary(itinerary: MultiItinerary)
    fun showError(errorMessage: String)
    fun onItinerarySaved()
}
