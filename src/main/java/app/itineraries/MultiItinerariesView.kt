/*
 * Display callbacks the presenter invokes on the itineraries screen with loaded data, a save
 * confirmation, the empty state, or an error message.
 */
package app.itineraries

import com.evritra.londonguide.core.models.app.MultiItinerary

interface MultiItinerariesView {

    fun showError(errorMessage: String)
    fun showEmptyState()
    fun showItinerariesAndCurated(
        hasSelectItineraryMode: Boolean,
        itinerariesAndCuratedItineraries: Map<String, List<Any>>,
    )
    fun showItineraries(timestamp: Long, itineraries: List<MultiItinerary>)
    fun showItinerarySaved()
}
