/*
 * View side of the save-to-itinerary screen, which receives the itineraries to list.
 */
package savetoitinerary

import com.evritra.londonguide.core.models.app.MultiItinerary

interface SaveToItineraryView {

    fun showItineraries(itineraries: List<MultiItinerary>)
}
