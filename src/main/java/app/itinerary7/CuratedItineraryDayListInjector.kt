/*
 * One method hands the day-list fragment to whatever component fills in its dependencies.
 */
package app.itinerary7

import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list.CuratedItineraryDayListFragment

/**
 * Injection entry point for CuratedItineraryDayListFragment.
 */
interface CuratedItineraryDayListInjector {
    fun inject(fragment: CuratedItineraryDayListFragment)
}
