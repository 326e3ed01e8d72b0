package app.itinerary8

import com.evritra.londonguide.core.models.app.MultiItinerary

/**
 * Presentation view for the MultiItinerary Screen
 */
interface MultiItineraryView {

    fun showItinerary(itinerary: MultiItinerary)

    /**
     * errorMessage is text already derived from the failure, ready to display.
     */
    fun showError(errorMessage: String)

    fun showPrompt()
}
