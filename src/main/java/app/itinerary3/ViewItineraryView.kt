/*
 * Callbacks the itinerary presenter uses for results, errors and prompts.
 */
package app.itinerary3

import com.evritra.londonguide.core.models.app.Itinerary

interface ViewItineraryView {
    fun showItinerary(itinerary: Itinerary)
    fun showError(errorMessage: String)
    fun showRatingPrompt()
}
