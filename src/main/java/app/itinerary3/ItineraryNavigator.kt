package app.itinerary3

import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity

/**
 * Navigation contract for opening the single itinerary activity.
 */
interface ItineraryNavigator {

    fun openItineraryActivity(itineraryId: ViewItineraryActivity)
}
