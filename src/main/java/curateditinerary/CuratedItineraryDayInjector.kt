/*
 * Lets a curated itinerary day activity receive its dependencies through inject.
 */
package curateditinerary

import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.CuratedItineraryDayActivity

interface CuratedItineraryDayInjector {
    fun inject(curatedItineraryDayActivity: CuratedItineraryDayActivity)
}
