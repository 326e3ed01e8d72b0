/*
 * Declares one inject method taking an EditMultiItineraryDayActivity.
 */
package app.itinerary.journey

import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditMultiItineraryDayActivity

interface EditMultiItineraryDayInjector {
    fun inject(activity: EditMultiItineraryDayActivity)
}
