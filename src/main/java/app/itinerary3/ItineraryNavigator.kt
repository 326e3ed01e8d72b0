package app.itinerary3

import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity

/**
 * Injects the single itinerary screen with the view bound in ViewItineraryModule.
 */
interface ItineraryNavigator {

    fun inject(itineraryId: ViewItineraryActivity)
}
