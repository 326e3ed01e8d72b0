/*
 * Callbacks a day list screen implements to show points of interest, errors, and journey travel
 * results tagged with the request's key.
 */
package app.itinerary

import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi

interface MultiItineraryDayListView {

    fun showError(message: String)

    fun showPoi(poi: Poi)

    fun showPois(pois: List<Poi>)

    fun showTravelFailed(networkCallId: String)

    fun showTravel(travel: PoiTravel, networkCallId: String)

}
