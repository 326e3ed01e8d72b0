/*
 * Lets the component fill the fields of a multi-itinerary screen.
 */
package app.itinerary8

import com.evritra.londonguide.feature.itineraries.multi.view.ViewMultiItineraryActivity

interface MultiItineraryInjector {
    fun inject(viewItineraryActivity: ViewMultiItineraryActivity)
}
