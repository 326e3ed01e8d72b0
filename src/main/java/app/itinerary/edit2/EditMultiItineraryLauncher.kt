/*
 * Declares the injection entry point that fills the edit activity's dependencies.
 */
package app.itinerary.edit2

import com.evritra.londonguide.feature.itineraries.multi.edit.EditMultiItineraryActivity

interface EditMultiItineraryLauncher {
    fun inject(activity: EditMultiItineraryActivity)
}
