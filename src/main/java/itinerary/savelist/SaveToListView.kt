package itinerary.savelist

import com.evritra.londonguide.core.models.app.Itinerary

/**
 * Receives the lists a POI can be saved to; on load failure it gets an empty list.
 */
interface SaveToListView {

    fun showItineraries(itineraries: List<Itinerary>)
}
