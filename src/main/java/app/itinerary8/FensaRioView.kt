package app.itinerary8

import com.evritra.londonguide.core.models.app.FensaRio

/**
 * Presentation view for the FensaRio Screen
 */
interface FensaRioView {

    fun showItinerary(itinerary: FensaRio)

    /**
     * errorMessage is text already derived from the failure, ready to display.
     */
    fun showError(errorMessage: String)

    fun showPrompt()
}
