/*
 * Callbacks the edit presenter drives: showing loaded itineraries, ending the edit, reporting
 * errors.
 */
package app.itinerary.edit

import com.evritra.londonguide.core.models.app.Itinerary

interface EditItineraryView {

    fun showItineraries(itineraries: List<Itinerary>)

    fun showItinerary(itinerary: Itinerary)

    fun finishEditing()

    fun showError(message: String)
}
