/*
 * Injection contract for supplying dependencies to the multi-itinerary day list fragment.
 */
package app.itinerary

import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewMultiItineraryDayListFragment

interface MultiItineraryDayListInjector {

    fun inject(fragment: ViewMultiItineraryDayListFragment)

}
