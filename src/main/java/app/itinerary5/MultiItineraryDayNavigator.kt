/*
 * Declares a single inject entry point for CreateMultiItineraryDayActivity.
 */
package app.itinerary5

import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateMultiItineraryDayActivity

interface MultiItineraryDayNavigator {
    fun inject(activity: CreateMultiItineraryDayActivity)
}
