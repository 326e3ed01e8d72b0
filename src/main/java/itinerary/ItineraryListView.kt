/*
 * Screen callbacks for a loaded itinerary, a chosen POI, or an error.
 */
package itinerary

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi

interface ItineraryListView {
    fun showError(errorMessage: String)
    fun showPoi(poi: Poi)
    fun showItinerary(itinerary: Itinerary)
}
