/*
 * Declares one hook that injects dependencies into CuratedItineraryActivity.
 */
package app.itinerary6

import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryActivity

interface CuratedItineraryInjector {

    fun inject(target: CuratedItineraryActivity)
}
