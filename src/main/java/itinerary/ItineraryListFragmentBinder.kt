/*
 * Declares the injection hook for a ViewItineraryListFragment's dependencies.
 */
package itinerary

import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListFragment

interface ItineraryListFragmentBinder {
    fun inject(fragment: ViewItineraryListFragment)
}
