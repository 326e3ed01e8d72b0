/*
 * Receives the presenter's results: stored multi-itineraries, a saved signal or an error message,
 * and a pending itinerary whose POIs come as nested lists.
 */
package multiitinerary

import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi

interface CreateMultiItineraryView {

    fun onItinerarySaved()
    fun showError(errorMessage: String)
    fun showMultiItineraries(itineraries: List<MultiItinerary>)
    fun showPendingItinerary(name: String, description: String, pois: List<List<Poi>>)
}
