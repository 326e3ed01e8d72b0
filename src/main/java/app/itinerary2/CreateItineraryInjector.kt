/*
 * Declares one method that receives a CreateItineraryActivity for member injection.
 */
package app.itinerary2

import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryActivity

interface CreateItineraryInjector {
    fun inject(activity: CreateItineraryActivity)
}
