/*
 * Receives a day list's results: a POI to detail, and a journey time or failure for each request
 * key.
 */
package app.itinerary7

import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi

interface CuratedItineraryDayListView {
    fun showPoiDetails(poi: Poi)
    fun showJourneyTime(poiTravel: PoiTravel, networkCallKey: String)
    fun showJourneyError(networkCallKey: String)
}
