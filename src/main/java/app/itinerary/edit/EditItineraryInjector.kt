/*
 * Declares the injection entry point that supplies dependencies to EditItineraryActivity.
 */
package app.itinerary.edit

import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryActivity

interface EditItineraryInjector {

    fun inject(activity: EditItineraryActivity)
}
