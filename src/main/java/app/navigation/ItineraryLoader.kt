/*
 * Contract for starting an itinerary load; NavigationPresenter.loadItineraries forwards to it.
 */
package app.navigation

interface ItineraryLoader {

    fun loadItineraries()
}
