/*
 * Map screen operations: drawing an itinerary, its POIs and routes, showing messages, and clearing
 * or selecting markers.
 */
package app.map

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi

interface MapView2 {
    fun showItinerary(itinerary: Itinerary)

    fun showRoute(currentPoi: Poi, nextPoi: Poi?)

    fun showPois(itineraryPois: List<Poi>)

    fun showMessage(message: String)

    fun clearMarkers()

    fun clearSelection()

    fun selectPoi(currentPoi: Poi)
}
