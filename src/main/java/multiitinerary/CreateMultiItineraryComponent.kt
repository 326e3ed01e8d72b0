/*
 * Declares injection of dependencies into the multi-itinerary creation activity.
 */
package multiitinerary

import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryActivity

interface CreateMultiItineraryComponent {

    fun inject(activity: CreateMultiItineraryActivity)
}
